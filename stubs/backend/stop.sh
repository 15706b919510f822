#!/usr/bin/env bash
# Stops the stand-in for the app's PHP backend that start.sh started, by the pid it recorded.
port=${NORTAZO_BACKEND_PORT:-8089}
pidfile=/tmp/nortazo-backend-$port/pid
if [ ! -f "$pidfile" ]; then
	echo "backend not running (no $pidfile)"
	exit 0
fi
pid=$(cat "$pidfile")
if kill "$pid" 2>/dev/null; then
	for i in $(seq 1 50); do
		kill -0 "$pid" 2>/dev/null || break
		sleep 0.1
	done
	echo "backend stopped (pid $pid)"
else
	echo "backend was not running (stale pid $pid)"
fi
rm -f "$pidfile"

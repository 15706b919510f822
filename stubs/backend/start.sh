#!/usr/bin/env bash
# Starts the stand-in for the app's PHP backend (this folder) on 127.0.0.1 in the background.
# Port: NORTAZO_BACKEND_PORT (default 8089), handed to the server as -Dnortazo.backend.port.
# Further arguments go to java as options, e.g. -Dnortazo.parse.url=http://127.0.0.1:1337/parse.
# Classes, log (PINs and passwords are logged there) and pid file: /tmp/nortazo-backend-<port>.
set -e
here=$(cd "$(dirname "$0")" && pwd)
port=${NORTAZO_BACKEND_PORT:-8089}
dir=/tmp/nortazo-backend-$port
if [ -f "$dir/pid" ] && kill -0 "$(cat "$dir/pid")" 2>/dev/null; then
	echo "backend already running on http://127.0.0.1:$port/mobile (pid $(cat "$dir/pid"))"
	exit 0
fi
rm -rf "$dir/classes"
mkdir -p "$dir/classes"
javac -nowarn -encoding UTF-8 -d "$dir/classes" "$here"/*.java
java -cp "$dir/classes" -Dnortazo.backend.port="$port" "$@" backend.BackendServer "$here/seed.json" \
	> "$dir/backend.log" 2>&1 &
echo $! > "$dir/pid"
for i in $(seq 1 150); do
	if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
		echo "backend ready on http://127.0.0.1:$port/mobile (pid $(cat "$dir/pid"), log $dir/backend.log)"
		exit 0
	fi
	if ! kill -0 "$(cat "$dir/pid")" 2>/dev/null; then
		echo "backend did not start:"
		cat "$dir/backend.log"
		rm -f "$dir/pid"
		exit 1
	fi
	sleep 0.1
done
echo "backend started (pid $(cat "$dir/pid")) but port $port does not answer; see $dir/backend.log"
exit 1

#!/usr/bin/env bash
# Stops the local Parse server and its PostgreSQL cluster started by start.sh (by the pids
# recorded in the run folder) and removes the run folder. Safe to run when nothing is running.
set -uo pipefail

RUN="${NORTAZO_PARSE_RUN:-${TMPDIR:-/tmp}/nortazo-parse-${NORTAZO_PARSE_PORT:-1337}}"
PGBIN="${PGBIN:-/usr/lib/postgresql/15/bin}"
QUIET=0
[ "${1:-}" = "--quiet" ] && QUIET=1

as_postgres() {
	if [ "$(id -u)" = 0 ]; then
		runuser -u postgres -- "$@"
	else
		"$@"
	fi
}

# True while the pid is alive and its command line contains the given text.
runs() {
	[ -n "$1" ] && [ -r "/proc/$1/cmdline" ] && tr '\0' ' ' <"/proc/$1/cmdline" | grep -q -- "$2"
}

if [ -f "$RUN/parse-server.pid" ]; then
	pid="$(cat "$RUN/parse-server.pid")"
	if runs "$pid" parse-server; then
		kill "$pid"
		for _ in $(seq 1 40); do
			runs "$pid" parse-server || break
			sleep 0.25
		done
		runs "$pid" parse-server && kill -9 "$pid"
	fi
fi

pid=""
if [ -f "$RUN/postgres.pid" ]; then
	pid="$(cat "$RUN/postgres.pid")"
elif [ -f "$RUN/pgdata/postmaster.pid" ]; then
	pid="$(head -n 1 "$RUN/pgdata/postmaster.pid")"
fi
if [ -n "$pid" ]; then
	if runs "$pid" postgres; then
		as_postgres "$PGBIN/pg_ctl" -D "$RUN/pgdata" -m fast -w stop >/dev/null 2>&1 || kill "$pid"
		for _ in $(seq 1 40); do
			runs "$pid" postgres || break
			sleep 0.25
		done
		runs "$pid" postgres && kill -9 "$pid"
	fi
fi

rm -rf "$RUN"
[ "$QUIET" = 1 ] || echo "Parse server stopped"
exit 0

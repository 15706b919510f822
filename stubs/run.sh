#!/usr/bin/env bash
# Starts the stand-ins the app talks to (the Parse server in stubs/parse, the backend in
# stubs/backend), runs the given command, then stops both by their pids, whatever the command did.
# Ports: NORTAZO_PARSE_PORT (default 1337), NORTAZO_PG_PORT (5433), NORTAZO_BACKEND_PORT (8089);
# the pom hands them on to the tests' settings.
set -uo pipefail
here=$(cd "$(dirname "$0")" && pwd)
export NORTAZO_PARSE_PORT=${NORTAZO_PARSE_PORT:-1337}
export NORTAZO_PG_PORT=${NORTAZO_PG_PORT:-5433}
export NORTAZO_BACKEND_PORT=${NORTAZO_BACKEND_PORT:-8089}

stop() {
	bash "$here/backend/stop.sh" >/dev/null
	bash "$here/parse/stop.sh"
}
trap stop EXIT

bash "$here/parse/start.sh" || exit 1
bash "$here/backend/start.sh" -Dnortazo.parse.url="http://127.0.0.1:$NORTAZO_PARSE_PORT/parse" || exit 1
"$@"

#!/usr/bin/env bash
# Starts the local Parse server for the app: PostgreSQL 15 on 127.0.0.1:$NORTAZO_PG_PORT (default
# 5433) in a fresh temporary cluster, parse-server on http://127.0.0.1:$NORTAZO_PARSE_PORT/parse
# (default 1337), then loads seed.json. Run data (database, uploaded files, logs, pids, the config
# with these ports) lives in $NORTAZO_PARSE_RUN (default ${TMPDIR:-/tmp}/nortazo-parse-<port>);
# stop.sh stops both servers and removes it.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
PORT="${NORTAZO_PARSE_PORT:-1337}"
PG_PORT="${NORTAZO_PG_PORT:-5433}"
RUN="${NORTAZO_PARSE_RUN:-${TMPDIR:-/tmp}/nortazo-parse-$PORT}"
PGBIN="${PGBIN:-/usr/lib/postgresql/15/bin}"
HEALTH_URL="http://127.0.0.1:$PORT/parse/health"

# PostgreSQL refuses to run as root.
as_postgres() {
	if [ "$(id -u)" = 0 ]; then
		runuser -u postgres -- "$@"
	else
		"$@"
	fi
}

# What a crashed or earlier run left behind is stopped and removed first.
NORTAZO_PARSE_RUN="$RUN" bash "$HERE/stop.sh" --quiet

mkdir -p "$RUN/pgdata" "$RUN/socket"
if [ "$(id -u)" = 0 ]; then
	chown postgres: "$RUN/pgdata" "$RUN/socket"
fi

as_postgres "$PGBIN/initdb" -D "$RUN/pgdata" -U postgres -A trust -E UTF8 --no-locale >"$RUN/initdb.log" 2>&1
as_postgres "$PGBIN/pg_ctl" -D "$RUN/pgdata" -l "$RUN/pgdata/postgres.log" -w \
	-o "-p $PG_PORT -k $RUN/socket -c listen_addresses=127.0.0.1 -c fsync=off" start >/dev/null
head -n 1 "$RUN/pgdata/postmaster.pid" >"$RUN/postgres.pid"
as_postgres "$PGBIN/createdb" -h 127.0.0.1 -p "$PG_PORT" -U postgres parse

# npm ci only when node_modules is missing or older than the lock file.
if [ ! -d "$HERE/node_modules" ] || [ "$HERE/package-lock.json" -nt "$HERE/node_modules/.package-lock.json" ]; then
	(cd "$HERE" && npm ci --no-audit --no-fund >"$RUN/npm-ci.log" 2>&1) || {
		tail -n 20 "$RUN/npm-ci.log" >&2
		exit 1
	}
fi

# config.json with this run's ports and the cloud code (cloud.js).
node -e 'const c = require(process.argv[1]); c.port = +process.argv[2];
	c.serverURL = "http://127.0.0.1:" + c.port + "/parse";
	c.databaseURI = "postgres://postgres@127.0.0.1:" + process.argv[3] + "/parse";
	c.cloud = process.argv[5];
	require("fs").writeFileSync(process.argv[4], JSON.stringify(c, null, 2));' \
	"$HERE/config.json" "$PORT" "$PG_PORT" "$RUN/config.json" "$HERE/cloud.js"
export NORTAZO_PARSE_CONFIG="$RUN/config.json"

# The files adapter writes below the working directory: uploads land in $RUN/files.
(cd "$RUN" && exec nohup node "$HERE/node_modules/parse-server/bin/parse-server" "$RUN/config.json" \
	>"$RUN/parse-server.log" 2>&1) &
echo $! >"$RUN/parse-server.pid"

for _ in $(seq 1 120); do
	if curl -fsS "$HEALTH_URL" 2>/dev/null | grep -q '"ok"'; then
		break
	fi
	if ! kill -0 "$(cat "$RUN/parse-server.pid")" 2>/dev/null; then
		echo "parse-server exited; its log:" >&2
		tail -n 30 "$RUN/parse-server.log" >&2
		exit 1
	fi
	sleep 0.25
done
if ! curl -fsS "$HEALTH_URL" 2>/dev/null | grep -q '"ok"'; then
	echo "parse-server did not answer $HEALTH_URL within 30 s" >&2
	exit 1
fi

node "$HERE/seed.js" "$HERE/seed.json" >"$RUN/seed.log" 2>&1 || {
	cat "$RUN/seed.log" >&2
	exit 1
}

echo "Parse server ready at http://127.0.0.1:$PORT/parse (app id radiant, $(tail -n 1 "$RUN/seed.log")); run data in $RUN"

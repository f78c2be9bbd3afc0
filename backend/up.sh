#!/bin/sh
# Starts the local Parse backend on this machine: PostgreSQL, parse-server (server.js), then loads seed.json.
# Installs what is missing (Debian). Safe to run again. `up.sh --reset` drops the database and stored files first.
# Settings (env): PARSE_PORT (1337), PARSE_DB_NAME/PARSE_DB_USER/PARSE_DB_PASSWORD (parse), PARSE_APP_ID, PARSE_MASTER_KEY.
set -eu
cd "$(dirname "$0")"
RESET=off; [ "${1:-}" = --reset ] && RESET=on
PORT=${PARSE_PORT:-1337} DB=${PARSE_DB_NAME:-parse} DB_USER=${PARSE_DB_USER:-parse} DB_PASSWORD=${PARSE_DB_PASSWORD:-parse}
as_root() { if [ "$(id -u)" = 0 ]; then "$@"; else sudo "$@"; fi; }
as_postgres() { (cd / && if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else sudo -u postgres "$@"; fi); }
pid_of() { sed -n "s/^$1 //p" .pids 2>/dev/null; }
alive() { [ -n "$1" ] && kill -0 "$1" 2>/dev/null; }

# 1. Packages
command -v pg_ctlcluster >/dev/null || { as_root apt-get update -q; as_root env DEBIAN_FRONTEND=noninteractive apt-get install -yq postgresql; }
command -v node >/dev/null || { as_root apt-get update -q; as_root env DEBIAN_FRONTEND=noninteractive apt-get install -yq nodejs npm; }
node -e 'const [a,b]=process.versions.node.split(".").map(Number); process.exit(a>20||(a==20&&b>=19)?0:1)' \
  || { echo "parse-server 9 needs Node >= 20.19, found $(node -v)" >&2; exit 1; }
[ -d node_modules ] || { if [ -f package-lock.json ]; then npm ci --no-audit --no-fund; else npm install --no-audit --no-fund; fi; }

# 2. PostgreSQL: first cluster on this machine (created if there is none); stopped by down.sh only if started here
[ -n "$(pg_lsclusters -h)" ] || as_root pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
set -- $(pg_lsclusters -h | head -1); PG_VERSION=$1 PG_CLUSTER=$2 PG_PORT=$3
touch .pids
if [ "$4" != online ]; then
  as_root pg_ctlcluster "$PG_VERSION" "$PG_CLUSTER" start
  sed -i '/^postgres /d' .pids
  echo "postgres $(head -1 "/var/run/postgresql/$PG_VERSION-$PG_CLUSTER.pid")" >> .pids
fi

# A reset needs the old server off the database first.
if [ $RESET = on ] && alive "$(pid_of node)"; then kill "$(pid_of node)"; sleep 1; fi
[ $RESET = on ] && rm -rf files
as_postgres psql -q -p "$PG_PORT" -v ON_ERROR_STOP=1 -v role="$DB_USER" -v pw="$DB_PASSWORD" -v db="$DB" -v reset=$RESET <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'role', :'pw') WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'role') \gexec
\if :reset
SELECT format('DROP DATABASE IF EXISTS %I WITH (FORCE)', :'db') \gexec
\endif
SELECT format('CREATE DATABASE %I OWNER %I', :'db', :'role') WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'db') \gexec
SQL

# 3. parse-server in the background, its PID kept in .pids
if ! alive "$(pid_of node)"; then
  mkdir -p logs
  PARSE_PORT=$PORT PARSE_DATABASE_URI=${PARSE_DATABASE_URI:-postgres://$DB_USER:$DB_PASSWORD@127.0.0.1:$PG_PORT/$DB} \
    nohup node server.js > logs/server.log 2>&1 &
  sed -i '/^node /d' .pids
  echo "node $!" >> .pids
fi
i=0
until curl -fs "http://127.0.0.1:$PORT/parse/health" >/dev/null; do
  i=$((i + 1)); [ $i -lt 60 ] && alive "$(pid_of node)" || { echo "parse-server did not start, see backend/logs/server.log" >&2; cat logs/server.log >&2; exit 1; }
  sleep 0.5
done

# 4. Catalogue
PARSE_PORT=$PORT node seed.js
echo "Parse backend up: http://127.0.0.1:$PORT/parse"

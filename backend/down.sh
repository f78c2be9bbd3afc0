#!/bin/sh
# Stops what up.sh started, by the process ids it kept in .pids: parse-server, then PostgreSQL if up.sh started it.
cd "$(dirname "$0")"
[ -f .pids ] || exit 0
as_root() { if [ "$(id -u)" = 0 ]; then "$@"; else sudo "$@"; fi; }
stop() { # $1 pid, $2 signal; waits up to 10 s for the process to end
  kill -0 "$1" 2>/dev/null || return 0
  as_root kill "-$2" "$1"
  i=0; while kill -0 "$1" 2>/dev/null && [ $i -lt 20 ]; do sleep 0.5; i=$((i + 1)); done
}
node_pid=$(sed -n 's/^node //p' .pids); pg_pid=$(sed -n 's/^postgres //p' .pids)
[ -n "$node_pid" ] && stop "$node_pid" TERM
[ -n "$pg_pid" ] && stop "$pg_pid" INT   # SIGINT = PostgreSQL's fast shutdown
rm -f .pids

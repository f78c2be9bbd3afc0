#!/usr/bin/env bash
# usage: bash run.sh test          builds and runs every test
#        bash run.sh start [STEP..] runs the app under Robolectric and prints its screen after each step
#                                   (click:<id or text>, type:<id>=<text>, back)
# Both start the local servers first (backend/up.sh, the replacements in stubs/) and stop them after.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
what=${1:-test}; shift || true
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -yq aapt android-framework-res
fi
pids=()
stop() { kill "${pids[@]}" 2>/dev/null || true; backend/down.sh; }
trap stop EXIT
backend/up.sh --reset
# the replacement servers in stubs/ (each says at its top what it is and its port setting)
for server in stubs/*/server.js; do
  node "$server" > "target/${server//\//_}.log" 2>&1 & pids+=($!)
done
case $what in
  test) mvn -B test ;;
  start) steps=$(IFS=';'; echo "$*")
         mvn -B -q test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" ;;
  *) echo "usage: bash run.sh test | start [STEP..]" >&2; exit 2 ;;
esac

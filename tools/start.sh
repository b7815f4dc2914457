#!/usr/bin/env bash
# Starts the app as a user would: the search server stand-in (stubs/server) on 127.0.0.1:443 serving a
# folder of images, then SplashActivity under Robolectric on through MainActivity (AppLauncher).
# Writes target/screenshots/start.png and prints what is shown.
# Usage: tools/start.sh [images-folder]   (without a folder the search answers with no results)
set -euo pipefail
cd "$(dirname "$0")/.."
images=${1:-$(mktemp -d)}
state=target/search-server
mkdir -p "$state"
rm -f "$state/server.pid"
java stubs/server/SearchServer.java "$images" --dir "$state" &
for _ in $(seq 120); do [ -f "$state/server.pid" ] && break; sleep 0.5; done
trap 'kill "$(cat "$state/server.pid")" 2>/dev/null || true' EXIT
if ! mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
        -Dfirebase.database.file="$PWD/stubs/firebase-database.json" > target/start.log 2>&1; then
    cat target/start.log
    exit 1
fi
grep -o 'Shown:.*' target/start.log

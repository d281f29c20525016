#!/usr/bin/env bash
# Starts the backend stand-in, then opens the launcher activity (MainActivity) under Robolectric
# and prints the screen it reaches and its texts.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/start.sh
trap 'bash stubs/server/stop.sh' EXIT
mvn -q -B test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false

#!/bin/bash
# Part of the stand-in for the app's backend: stops the server that start.sh started and waits until it is gone.
cd "$(dirname "$0")"
if [ -f target/server.pid ]; then
    PID=$(cat target/server.pid)
    if kill "$PID" 2>/dev/null; then
        for i in $(seq 1 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
        echo "stand-in backend stopped"
    fi
    rm -f target/server.pid
fi
exit 0

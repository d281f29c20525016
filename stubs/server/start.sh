#!/bin/bash
# Part of the stand-in for the app's backend: builds the server if needed, makes its TLS key (certificate for
# every *.example host the app's code names) and trust store under target/, starts it in the background on
# 127.0.0.1:${STUB_PORT:-18089} and waits until the port answers.
set -e
cd "$(dirname "$0")"
PORT=${STUB_PORT:-18089}
mkdir -p target
if [ -f target/server.pid ] && kill -0 "$(cat target/server.pid)" 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; then
    echo "stand-in backend already running (pid $(cat target/server.pid), port $PORT)"; exit 0
fi
if [ ! -f target/stub-server.jar ] || [ -n "$(find src pom.xml -newer target/stub-server.jar | head -1)" ]; then
    mvn -q -B -f pom.xml package -DskipTests > target/build.log 2>&1 || { cat target/build.log >&2; exit 1; }
fi
HOSTS=$( (grep -rhoE '[a-z0-9.-]+\.example' ../../src/main/java 2>/dev/null; echo localhost) | sort -u | tr '\n' ' ')
SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done); SAN=${SAN%,}
if [ ! -f target/stub-key.p12 ] || [ "$(cat target/stub-san.txt 2>/dev/null)" != "$SAN" ]; then
    rm -f target/stub-key.p12 target/stub-trust.jks
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in backend" -ext "SAN=$SAN" \
        -keystore target/stub-key.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
    echo "$SAN" > target/stub-san.txt
fi
if [ ! -f target/stub-trust.jks ]; then
    keytool -exportcert -alias stub -keystore target/stub-key.p12 -storepass changeit -rfc -file target/stub.crt >/dev/null 2>&1
    keytool -importcert -noprompt -alias stub -file target/stub.crt -keystore target/stub-trust.jks -storetype JKS -storepass changeit >/dev/null 2>&1
fi
STUB_PORT=$PORT nohup java -jar target/stub-server.jar "$PWD" > target/server.log 2>&1 &
echo $! > target/server.pid
for i in $(seq 1 150); do
    if grep -q "listening on" target/server.log && (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; then echo "stand-in backend started (pid $(cat target/server.pid), port $PORT)"; exit 0; fi
    kill -0 "$(cat target/server.pid)" 2>/dev/null || break
    sleep 0.2
done
echo "stand-in backend did not start; see stubs/server/target/server.log" >&2
tail -20 target/server.log >&2
exit 1

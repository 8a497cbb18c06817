#!/bin/bash
# Start command: runs the stub backend as a process and launches the app under Robolectric from the manifest's
# launcher activity. Arguments: the visible texts to tap, in order, where the flow waits for the user;
# "--relaunch" opens the app again from the launcher (as a user re-opening it, with the same app data).
# Screens are printed with their visible texts; screenshots go to target/launch/*.png.
# Set STUB=off to run with no backend (the app's own error is shown).
set -e
B=$(cd "$(dirname "$0")/.." && pwd)
cd "$B"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test >/dev/null
CP="target/test-classes:target/classes:$(cat target/test-cp.txt)"
PORT=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1",0)); print(s.getsockname()[1])')
if [ "${STUB:-on}" != off ]; then
  java -cp "$CP" stubserver.StubServer "$PORT" > target/stub-server.log 2>&1 &
  STUB_PID=$!
  trap 'kill $STUB_PID 2>/dev/null' EXIT
  for i in $(seq 50); do grep -q "http://" target/stub-server.log 2>/dev/null && break; sleep 0.2; done
fi
rm -rf target/launch
# The JVM verifies a class's references when it loads it, where Android resolves them when the code runs: without
# this, a library's optional branch (AppsFlyer's Xiaomi referrer client) fails to load although it never runs.
java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Drobolectric.usePreinstrumentedJars=false -Dott.host="http://127.0.0.1:$PORT" -Dlauncher.out=target/launch \
  -cp "$CP" com.evberen.ott.Launcher "$@"

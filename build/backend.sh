#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server) in the foreground: bash build/backend.sh [port]
# It needs only its own sources and their libraries (Gson, OkHttp's MockWebServer), so it is
# compiled on its own with javac and starts even while the app's sources do not compile.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${OUT:-target}
mkdir -p "$OUT"
# the AAR repository the project's POM resolves against (made once, as build/prepare.sh does)
[ -f target/aar-repo/local/aar/deps/1/deps-1.pom ] || python3 build/aars.py
mvn -B -q dependency:build-classpath -Dout="$OUT" -Dmdep.includeScope=test -Dmdep.outputFile="$OUT/backend.classpath"
cp=$(cat "$OUT/backend.classpath")
rm -rf "$OUT/backend-classes"
javac -encoding UTF-8 -nowarn -d "$OUT/backend-classes" -cp "$cp" stubs/server/com/sy277/backend/*.java
exec java -Djava.awt.headless=true -cp "$OUT/backend-classes:$cp" com.sy277.backend.Backend "${1:-8080}"

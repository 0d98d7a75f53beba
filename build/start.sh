#!/usr/bin/env bash
# The start: builds as build/test.sh does, then runs com.sy277.apk.master.StartApp under Robolectric
# (the app's host here) against the backend stand-in. The PNGs and view trees go to target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g}"
bash build/prepare.sh
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
ls target/start

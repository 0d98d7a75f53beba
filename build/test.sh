#!/usr/bin/env bash
# Builds from a clean checkout and runs the tests: prepares AARs, resources and sources, then Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g}"
bash build/prepare.sh
mvn -B -q test "$@"

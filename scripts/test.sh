#!/usr/bin/env bash
# Builds IBRSOFT CDV and runs its tests under Xvfb (the code shows dialogs), each test run
# on its own Firebird database files under target/banco.
set -e
cd "$(dirname "$0")/.."
scripts/setup-db.sh
exec xvfb-run -a mvn -B clean test

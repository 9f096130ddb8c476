#!/bin/sh
# Regenerates src/main/res of the project from the code, then checks it with aapt (in /tmp/res-check).
set -e
cd "$(dirname "$0")"
python3 scan.py
python3 bindings.py > /dev/null
python3 assoc.py
python3 gen_layouts.py
python3 gen_values.py
./check.sh 2>&1 | grep -v 'libpng warning' || true
python3 verify.py

#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar-files: its res, manifest and R.txt into
# target/aar/<name>, its classes.jar and libs/*.jar into target/classes.
set -e
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  [ -f "$d/.done" ] && continue
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit code 11: the jar holds nothing but META-INF
    [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d target/classes || [ $? -eq 11 ]; }
  done
  touch "$d/.done"
done

#!/bin/sh
# aapt check into /tmp/res-check (never touches target/)
set -e
cd "$(dirname "$0")/../.."
mkdir -p /tmp/res-check/r
RES=""
PKGS=""
for d in target/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  PKGS="$PKGS:$pkg"
  case "$pkg" in androidx.*|com.google.android.material) ;; *) [ -d "$d/res" ] && RES="$RES -S $d/res" ;; esac
done
rm -rf /tmp/res-check/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
  -J /tmp/res-check/r -F /tmp/res-check/res.ap_

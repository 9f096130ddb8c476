#!/bin/sh
# Makes R for the app and every library package, and the resource package Robolectric reads.
# The res of the support AARs are merged with the app's; the androidx 1.0.0 family and
# material 1.0.0 are the support library renamed, so they only get an R (--extra-packages).
set -e
OUT=target
RES="-S src/main/res"
PKGS=""
for d in $OUT/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  PKGS="$PKGS:$pkg"
  case "$pkg" in
    androidx.*|com.google.android.material) ;;
    *) [ -d "$d/res" ] && RES="$RES -S $d/res" ;;
  esac
done
mkdir -p $OUT/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" \
  -J $OUT/generated-sources/r -F $OUT/resources.ap_

#!/bin/bash
# Unpacks every AAR in TARGET/aars: classes.jar into TARGET/classes (shipped in this module's jar);
# res/, assets/ and the package name into TARGET/aar/<artifact>/ for the app's aapt step.
set -e
T=$1
rm -rf "$T/aar"; mkdir -p "$T/classes" "$T/aar"
: > "$T/aar/packages.txt"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" >/dev/null 2>&1 || true
  done
  rm -rf "$d/classes.jar" "$d/libs"
  grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> "$T/aar/packages.txt"
done

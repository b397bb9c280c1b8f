#!/bin/bash
# Packs src/main/res, src/main/assets and every AAR's res/ and assets with Debian's aapt2 into the resource apk
# that Robolectric loads, and writes the library packages' R classes. The R classes that the tree holds keep
# their ids: each resource they name that the resources hold is pinned to that id (--stable-ids).
# usage: aapt.sh AAR_DIR (android-libs/target/aar) TARGET
set -e
ROOT=$(cd "$(dirname "$0")/.." && pwd); AAR=$1; T=$2; W=$T/aapt
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
rm -rf "$W" "$GEN" "$T/aapt-test-resources"
mkdir -p "$W/assets" "$W/flat" "$GEN" "$T/aapt-test-resources/com/android/tools"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$W/assets/"
R=()
for d in "$AAR"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$W/flat/$n.zip"; R+=(-R "$W/flat/$n.zip")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$W/assets/"
done
if [ -d "$ROOT/src/main/res" ]; then
  aapt2 compile --dir "$ROOT/src/main/res" -o "$W/flat/app.zip"; R+=(-R "$W/flat/app.zip")
fi
PK=$(grep -v '^com.caldalia.reader$' "$AAR/packages.txt" | paste -sd: -)
link() {
  aapt2 link -I "$FW" --manifest "$ROOT/src/main/AndroidManifest.xml" -A "$W/assets" --auto-add-overlay \
    --no-version-vectors --extra-packages "$PK" "${R[@]}" "$@"
}
# pass 1: which resources exist; pass 2: with the ids of the committed R classes kept
link -o "$W/pass1.ap_" --output-text-symbols "$W/R.txt"
python3 "$ROOT/build/pin-ids.py" "$W/R.txt" "$W/stable-ids.txt" \
  "$ROOT/src/main/java/com/caldalia/reader/R.java" "$ROOT/src/main/java/androidx/recyclerview/R.java"
link -o "$T/resources.ap_" --java "$GEN" --stable-ids "$W/stable-ids.txt"
# the R classes that the tree holds stay as committed
for r in $(cd "$ROOT/src/main/java" && find . -name R.java); do rm -f "$GEN/$r"; done
cat > "$T/aapt-test-resources/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$W/assets
android_custom_package=com.caldalia.reader
P

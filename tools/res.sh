#!/bin/bash
# Unpacks the aars (classes.jar and libs/*.jar into target/classes, Robolectric's test aars into
# target/test-classes), runs one aapt over the app's res and every aar's res (R for the app and each
# library package), and writes Robolectric's test_config.properties.
set -euo pipefail; shopt -s nullglob
BASE=$1; T=$BASE/target; X=$T/aar-x; GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$GEN"; mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
unpack() { # aar dest-classes-dir
  local d=$X/$(basename "$1" .aar); mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null; done
}
pkgs=(); sargs=(-S "$BASE/src/main/res")
for a in "$T"/aars/*.aar; do
  unpack "$a" "$T/classes"; d=$X/$(basename "$a" .aar)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && sargs+=(-S "$d/res")
done
for a in "$T"/test-aars/*.aar; do unpack "$a" "$T/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" \
  "${sargs[@]}" -I "$FW" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=org.obvaren.ymfw
EOT

#!/usr/bin/env bash
# Usage: build/android.sh [OUT]   (OUT: the build folder, target by default; AARS: where Maven copied
# the AARs, OUT/aar by default)
# Unpacks the AARs, merges their classes into OUT/aar-classes, makes their resources readable by
# Debian's aapt (v1), and compiles the app's resources with theirs into OUT/resources.ap_ and R.java
# for the app and every library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
AARS=${AARS:-$T/aar}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/aar-classes $T/generated-sources/r $T/robolectric-config
mkdir -p $T/aar-x $T/aar-classes $T/generated-sources/r $T/robolectric-config/com/android/tools
res_args=() pkgs=()
for aar in "$AARS"/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# The photo-filters native library stand-in, built for this machine so that the JVM tests can load it.
mkdir -p $T/native
gcc -shared -fPIC -o $T/native/libNativeImageProcessor.so stubs/native/NativeImageProcessor.c
cat > $T/robolectric-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=beautycam.technology.ltd.live.face.sticker.camera
PROPS

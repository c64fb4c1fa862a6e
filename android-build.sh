#!/usr/bin/env bash
# Android resource/AAR step for a plain-Maven build. Runs in generate-sources (exec-maven-plugin), after
# maven-dependency-plugin copied the AAR dependencies into target/aars/main (compile/runtime scope) and
# target/aars/test (test scope, e.g. androidx.test:monitor brought by Robolectric).
#  1. unpack each AAR into target/aar-exploded/<name>/; its classes.jar (+ libs/*.jar) is unzipped into
#     target/classes (main AARs) or target/test-classes (test AARs), which Maven puts on the class paths
#  2. aapt: app res + every main AAR's res -> R.java for the app package and every AAR package
#     (target/generated-sources/r, added as a source root) and a resource apk with src/main/assets
#  3. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }

EXP=$T/aar-exploded
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools
APK=$T/android/resources.ap_
rm -rf "$EXP" "$GEN" "$T/android"
mkdir -p "$EXP" "$GEN" "$CFG" "$T/classes" "$T/test-classes" "$T/android"

resargs=(-S src/main/res)   # app first: leftmost -S wins on duplicates
pkgs=()
shopt -s nullglob
unpack() {  # $1 = aar file, $2 = classes output dir, $3 = 1 if its res/ goes into the app's resources
  local aar=$1 out=$2 withres=$3 d j p
  d=$EXP/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  if [ "$withres" = 1 ]; then
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  return 0
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes" 1; done
for aar in "$T"/aars/test/*.aar; do unpack "$aar" "$T/test-classes" 0; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
root=$(pwd)
# Robolectric 4.18.1 reads exactly these three keys (DefaultManifestFactory); assets come from the apk
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$APK
android_custom_package=$app_pkg
PROPS
echo "android-build.sh: $(ls "$T"/aars/main/*.aar | wc -l) main AARs, $(ls "$T"/aars/test/*.aar | wc -l) test AARs, R for $app_pkg + ${#pkgs[@]} library packages, $APK"

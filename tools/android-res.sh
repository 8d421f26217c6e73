#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AAR files into target/aar/{main,test}-files/.
#  1. classes.jar (+ libs/*.jar) of each main AAR -> target/classes, of each test-only AAR -> target/test-classes
#  2. aapt (v1) packages app res + every AAR's res -> target/android/resources.ap_ and R.java for the app
#     and for every AAR package (--extra-packages), into target/generated-sources/r
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
#  4. copies src/main/java and stubs/android/java, less the pom's build.exclusions ($4), to target/app-src
set -euo pipefail
BASE=$1; TARGET=$2; PKG=$3; EXCLUSIONS=${4:-}
# packages whose R the app's sources read, beside the AARs' own (the chat UI stand-in in stubs/android)
STUB_PKGS=(com.hyphenate.easeui)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: need Debian's aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
# unzip the AAR files copied by maven-dependency-plugin (its unpack goals have no 'aar' unarchiver)
for scope in main test; do
  rm -rf "$TARGET/aar/$scope"; mkdir -p "$TARGET/aar/$scope"
  for f in "$TARGET/aar/$scope-files"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$TARGET/aar/$scope/$n"; unzip -qo "$f" -d "$TARGET/aar/$scope/$n"
  done
done
CLASSES=$TARGET/classes; TEST_CLASSES=$TARGET/test-classes; GEN=$TARGET/generated-sources/r; OUT=$TARGET/android
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN" "$OUT"

extract_jars() { # <aar dir> <dest>
  local aar=$1 dest=$2 name jar tmp m
  name=$(basename "$aar")
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$jar" ] || continue
    tmp=$(mktemp -d)
    unzip -qo "$jar" -d "$tmp" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>&1 | grep -v "caution: excluded" || true
    # several jars ship e.g. META-INF/<x>_release.kotlin_module: keep them all (Kotlin needs them for top-level functions)
    for m in "$tmp"/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$tmp/META-INF/$name-$(basename "$m")"; done
    cp -R "$tmp"/. "$dest"/
    rm -rf "$tmp"
  done
}
for d in "$TARGET"/aar/main/*/; do extract_jars "${d%/}" "$CLASSES"; done
if [ -d "$TARGET/aar/test" ]; then for d in "$TARGET"/aar/test/*/; do [ -d "$d" ] && extract_jars "${d%/}" "$TEST_CLASSES"; done; fi

# AAR values files are written by AGP's resource merger in aapt2-era syntax; make them aapt v1-readable:
#  <id name="x"/>                              -> <item type="id" name="x"/>
#  <attr format="dimension" name="android:y"/> -> <attr name="android:y"/>  (v1: "has already been defined")
for f in "$TARGET"/aar/main/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")}{<attr$1$2}g;
                s{<attr\b([^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g' "$f"
done

# resource dirs and packages of the main AARs
RES_ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/android/res" ] && RES_ARGS+=(-S "$BASE/stubs/android/res")
PKGS=("${STUB_PKGS[@]}")
for d in "$TARGET"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" -F "$OUT/resources.ap_" \
  --extra-packages "$EXTRA"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res.sh: $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages, resources in $OUT/resources.ap_"

# the sources to compile: the app and the library stand-ins, less the exclusion list
SRC=$TARGET/app-src
rm -rf "$SRC"; mkdir -p "$SRC"
cp -R "$BASE/src/main/java/." "$SRC/"
[ -d "$BASE/stubs/android/java" ] && cp -R "$BASE/stubs/android/java/." "$SRC/"
IFS=',' read -ra EXCLUDED <<< "$EXCLUSIONS"
for pattern in "${EXCLUDED[@]}"; do
  pattern=$(echo "$pattern" | xargs)
  [ -n "$pattern" ] || continue
  pattern=${pattern#src/main/java/}; pattern=${pattern#stubs/android/java/}
  (cd "$SRC" && shopt -s nullglob globstar && for f in $pattern; do rm -rf "$f"; done)
done

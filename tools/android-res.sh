#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <target-dir>
# Needs: target/aar-files/{main,test}/*.aar (maven-dependency-plugin copy-dependencies, includeTypes=aar),
#        Debian's aapt (aapt1) and android-framework-res (API 29).
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_RES=$BASE/src/main/res
MANIFEST=$BASE/src/main/AndroidManifest.xml
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# The main sources that the build compiles: src/main/java and stubs/android, staged together.
SRC=$T/staged-src; rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASE/src/main/java/." "$SRC/"
[ -d "$BASE/stubs/android" ] && cp -r "$BASE/stubs/android/." "$SRC/"

# 0. unzip each AAR (copied by maven-dependency-plugin copy-dependencies) into target/aar[-test]/<name>/
unpack_aars() { # <dir of .aar files> <dest root>
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar)
    unzip -qqo "$a" -d "$2/$n" -x 'jni/*' 'lint.jar' 'proguard.txt' 'annotations.zip' || [ $? -eq 11 ]
  done
}
unpack_aars "$T/aar-files/main" "$T/aar"
unpack_aars "$T/aar-files/test" "$T/aar-test"

# 0b. make library values/ readable for aapt1 (AARs are written for aapt2):
#  - <id name="x"/>                         -> <item type="id" name="x"/>
#  - <attr name="android:x" format="..."/>  -> <attr name="android:x"/>  (aapt1: "has already been defined")
find "$T/aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;'

# 1. AAR classes.jar (+ libs/*.jar) -> target/classes (main) / target/test-classes (test-only AARs)
extract() { # <aar-root> <dest>
  [ -d "$1" ] || return 0
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class'
  done
}
extract "$T/aar" "$T/classes"
extract "$T/aar-test" "$T/test-classes"

# 2. library res/ dirs and packages (package from each AAR's AndroidManifest.xml)
RES_ARGS=(); PKGS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # a library needs its own R class when its R.txt lists anything
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

ASSETS_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSETS_ARGS=(-A "$BASE/src/main/assets")

# aapt1 knows no res/navigation/ type (aapt2 does): stage res/ with navigation/*.xml moved to xml/
# and @navigation/ references rewritten to @xml/ (the graph is then R.xml.<name>; NavInflater reads any XML res)
if [ -n "$(ls "$APP_RES"/navigation/*.xml 2>/dev/null)" ]; then
  STAGE=$T/res-staged; rm -rf "$STAGE"; cp -r "$APP_RES" "$STAGE"
  mkdir -p "$STAGE/xml"; mv "$STAGE"/navigation/*.xml "$STAGE/xml/"; rmdir "$STAGE/navigation"
  grep -rl '@navigation/' "$STAGE" | xargs -r sed -i 's#@navigation/#@xml/#g'
  APP_RES=$STAGE
fi

# aapt1 rejects a forward reference @id/x before the @+id/x that defines it (aapt2 allows it, and
# material's layouts use it): declare every id used anywhere in one generated values file.
IDS=$T/res-ids; rm -rf "$IDS"; mkdir -p "$IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' --include='*.xml' "$APP_RES" "$T"/aar/*/res 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"
RES_ARGS+=(-S "$IDS")

# 3. aapt1: app res first (highest priority), then the libraries as overlays
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$APP_RES" "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_" 2> >(grep -v '^ResourceType W' >&2)

# 4. tell Robolectric where the compiled resources are. Robolectric 4.18.1 (DefaultManifestFactory)
#    reads only these three keys; assets are read from the .ap_ (aapt -A above).
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS

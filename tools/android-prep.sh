#!/usr/bin/env bash
# Prepares an Android app for a plain-Maven (JVM + Robolectric) build.
# Called by exec-maven-plugin in the generate-sources phase, after
# maven-dependency-plugin has copied the AAR dependencies to
#   $BUILD/aar/main  (compile + runtime scope)   and   $BUILD/aar/all (every scope).
# It
#   1. unpacks each AAR's classes.jar (and libs/*.jar) into $BUILD/classes
#      (main AARs) or $BUILD/test-classes (test-only AARs), so that kotlinc,
#      javac and surefire see them (Maven itself puts no AAR on a class path);
#   2. links src/main/res + every AAR's res/ with Debian's aapt against
#      framework-res.apk into $BUILD/android/resources.ap_ and writes the app's
#      R.java, then an R.java for every library package that has an R.txt,
#      holding the library's own symbols with the app's ids (as the Android
#      Gradle plugin does);
#   3. writes com/android/tools/test_config.properties, which tells
#      Robolectric where the resource apk, manifest and assets are.
# Needs: bash, unzip, perl, awk, aapt (apt: aapt, android-framework-res).
set -euo pipefail

BASE=${1:?basedir}
BUILD=${2:?build dir}
APP_PACKAGE=${3:?app package}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
EXPLODED=$BUILD/aar/exploded
UNPACKED=$BUILD/aar-unpacked          # lists of the class files put into classes/ and test-classes/
GEN_R=$BUILD/generated-sources/r
GEN_TEST_RES=$BUILD/generated-test-resources/android
OUT=$BUILD/android
APK=$OUT/resources.ap_

for tool in "$AAPT" unzip perl awk; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found (apt-get install -y aapt android-framework-res unzip perl)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "android-prep: $MANIFEST missing" >&2; exit 1; }

# take out what an earlier run unpacked, so that no class of a replaced AAR version stays behind
for kind in classes test-classes; do
  if [ -f "$UNPACKED/$kind.lst" ]; then
    (cd "$BUILD/$kind" 2>/dev/null && xargs -d '\n' -r rm -f < "$UNPACKED/$kind.lst") || true
  fi
done
rm -rf "$EXPLODED" "$UNPACKED" "$GEN_R" "$GEN_TEST_RES" "$OUT"
mkdir -p "$EXPLODED" "$UNPACKED" "$GEN_R" "$GEN_TEST_RES/com/android/tools" "$OUT" "$BUILD/classes" "$BUILD/test-classes"

# AARs are built for aapt2, which accepts spellings that aapt (v1) rejects:
#   <id name="x"/>                              -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:x"/> -> <attr name="android:x"/>
#     (a framework attribute named in a declare-styleable may not be given a format)
#   "@id/x" used before the "@+id/x" that defines it  -> "@+id/x"
aapt2_to_aapt1() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\s+format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g;
    s{<attr\s+(name="android:[^"]*")\s+format="[^"]*"}{<attr $1}g;
  '
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

res_args=()
declare -A lib_rtxt=()   # package -> R.txt files of the AARs with that package

explode() { # $1 = aar, $2 = classes | test-classes
  local aar=$1 kind=$2 name d jar pkg
  name=$(basename "$aar" .aar)
  d=$EXPLODED/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' >> "$UNPACKED/$kind.lst" || true
    unzip -q -o "$jar" -d "$BUILD/$kind" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class' 2>&1 \
      | grep -v '^caution: excluded filename not matched' || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2_to_aapt1 "$d/res"
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
      lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $d/R.txt"
    fi
  fi
}

shopt -s nullglob
declare -A is_main=()
n_main=0
for aar in "$BUILD"/aar/main/*.aar; do
  explode "$aar" classes
  is_main[$(basename "$aar")]=1
  n_main=$((n_main + 1))
done
for aar in "$BUILD"/aar/all/*.aar; do
  [ -n "${is_main[$(basename "$aar")]:-}" ] && continue
  explode "$aar" test-classes
done

app_res_args=()
[ -d "$APP_RES" ] && app_res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

# packages (colon-separated) that get a full copy of the app's R, e.g. for a stand-in library
extra_args=()
[ -n "${ANDROID_EXTRA_R_PACKAGES:-}" ] && extra_args=(--extra-packages "$ANDROID_EXTRA_R_PACKAGES")

# App resources first: with several -S, aapt takes the first match.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${app_res_args[@]}" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN_R" "${extra_args[@]}" --output-text-symbols "$OUT" -F "$APK"

# R.java of each library: its own symbols (its R.txt) with the ids of the app's R.txt
for pkg in "${!lib_rtxt[@]}"; do
  dir=$GEN_R/${pkg//.//}
  mkdir -p "$dir"
  # shellcheck disable=SC2086
  cat ${lib_rtxt[$pkg]} | awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    !(($2 " " $3) in want) { next }
    {
      if (!($2 in body)) { order[++ntypes] = $2; body[$2] = "" }
      if ($1 == "int[]") {
        v = $0; sub(/^[^{]*\{/, "", v); sub(/\}[^}]*$/, "", v)
        body[$2] = body[$2] "    public static final int[] " $3 " = {" v "};\n"
      } else {
        body[$2] = body[$2] "    public static final int " $3 " = " $4 ";\n"
      }
    }
    END {
      print "// generated by tools/android-prep.sh from the library R.txt and the app R.txt"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= ntypes; i++)
        printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      print "}"
    }' - "$OUT/R.txt" > "$dir/R.java"
done

# BuildConfig of the app, from the manifest
version_name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
version_code=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$GEN_R/${APP_PACKAGE//.//}/BuildConfig.java" <<JAVA
// generated by tools/android-prep.sh from AndroidManifest.xml
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final int VERSION_CODE = $version_code;
  public static final String VERSION_NAME = "$version_name";
}
JAVA

cat > "$GEN_TEST_RES/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_merged_assets=$APP_ASSETS
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prep: $n_main main AARs, ${#lib_rtxt[@]} library R classes, apk $(stat -c %s "$APK") bytes"

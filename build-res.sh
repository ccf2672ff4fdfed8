#!/usr/bin/env bash
# build-res.sh - Android resource step of the Maven build (run by exec-maven-plugin, phase
# generate-sources, after maven-dependency-plugin copied the AAR files to target/aar/{main,test}).
#
#  1. unpack every AAR; classes.jar (+ libs/*.jar) of main AARs -> target/classes,
#     of test-only AARs (robolectric's androidx.test:monitor, ...) -> target/test-classes
#  2. copy app + library res to target/aapt/res/* and patch aapt2-only syntax so aapt v1 accepts it
#  3. generate a public.xml from the hand-written R.java that pins its ids in the resource table
#     (aapt v1 insists on attr being type 0x01, so if the hand R has attr at e.g. 0x04 the table is
#     built with types 0x01 and 0x04 exchanged and tools/ResIds.java exchanges them back afterwards
#     in resources.arsc, in every compiled XML file and in the generated R.java files)
#  4. aapt package -> target/aapt/resources.ap_ (what Robolectric loads) + the app package's R.java
#  5. verify the hand R.java == aapt's R (build fails otherwise); aapt's app R is not compiled, but
#     copies of it with the package line changed become the library R classes (androidx.core.R, ...)
#     in target/generated-sources/aapt (a build-helper source root)
#  6. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
#
# Requires: apt-get install -y aapt android-framework-res ; JDK 11+, unzip.
# Knobs (environment): PIN_LIBRARY_RESOURCES=1 also pins hand-R entries naming library resources;
#   VERIFY_HAND_R=warn turns a hand-R/table mismatch into a warning.
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/src/main/assets}
JAVA=${JAVA:-java}
JAVAC=${JAVAC:-javac}
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javac" ]; then JAVA=$JAVA_HOME/bin/java; JAVAC=$JAVA_HOME/bin/javac; fi

die() { echo "build-res.sh: ERROR: $*" >&2; exit 1; }
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
    echo "build-res.sh: installing aapt and android-framework-res with apt-get"
    { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; } >/dev/null 2>&1 || true
fi
command -v "$AAPT" >/dev/null || die "'$AAPT' not found (apt-get install -y aapt android-framework-res)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found (apt-get install -y android-framework-res)"
command -v unzip >/dev/null || die "unzip not found"

PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
[ -n "$PKG" ] || die "no package= in $MANIFEST"
HAND_R=${HAND_R:-$BASEDIR/src/main/java/${PKG//.//}/R.java}

W=$TARGET/aapt
GEN=$TARGET/generated-sources/aapt
rm -rf "$W" "$GEN"
mkdir -p "$W/aar" "$W/res" "$W/gen" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# ---------------------------------------------------------------- 1. unpack AARs
LIB_RES=()      # library res dirs, in the order they are passed to aapt
LIB_ASSETS=()
LIB_PKGS=()     # packages that get an R class
unpack_classes() { # $1 = unpacked aar dir, $2 = destination class dir
    local j
    for j in "$1/classes.jar" "$1"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    return 0
}
shopt -s nullglob
for aar in "$TARGET"/aar/main/*.aar; do
    n=$(basename "$aar" .aar)
    d=$W/aar/$n
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    unpack_classes "$d" "$TARGET/classes"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$W/res/$n"
        LIB_RES+=("$W/res/$n")
    fi
    [ -d "$d/assets" ] && LIB_ASSETS+=("$d/assets")
    # the library's code references <its package>.R if its R.txt is not empty
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
        [ -n "$p" ] && LIB_PKGS+=("$p")
    fi
done
# The WeChat OpenSDK's classes are version 51 (Java 7) without StackMapTable frames (shrunk for Android
# without preverification), which the JVM's verifier rejects; marked as version 50 they are verified by
# the JVM's type-inferencing verifier instead.
if [ -d "$TARGET/classes/com/tencent" ]; then
    find "$TARGET/classes/com/tencent" -name '*.class' -print0 | xargs -0 -r perl -0777 -pi -e \
        'substr($_, 7, 1) = "\x32" if substr($_, 0, 8) eq "\xca\xfe\xba\xbe\x00\x00\x00\x33"'
fi
for aar in "$TARGET"/aar/test/*.aar; do
    n=$(basename "$aar" .aar)
    d=$W/aar/test-$n
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    unpack_classes "$d" "$TARGET/test-classes"
done
shopt -u nullglob

# ---------------------------------------------------------------- 2. copy + patch res for aapt v1
mkdir -p "$W/tools"
"$JAVAC" -nowarn -d "$W/tools" "$BASEDIR/tools/ResIds.java"
resids() { "$JAVA" -cp "$W/tools" ResIds "$@"; }
mkdir -p "$W/res/app"
cp -r "$APP_RES"/. "$W/res/app/"
ALL_RES=("$W/res/app" "${LIB_RES[@]}")

# (a) drop resource dirs qualified -v30 and up: they can only be selected on API >= 30 and reference
#     framework resources (e.g. @android:color/system_neutral1_1000) that API-29 framework-res lacks.
for r in "${ALL_RES[@]}"; do
    for q in "$r"/*-v[3-9][0-9] "$r"/*-v[3-9][0-9]-* "$r"/*-v[1-9][0-9][0-9]*; do
        [ -d "$q" ] || continue
        echo "build-res.sh: dropping ${q#$W/res/} (API > 29, not compilable against framework-res 29)"
        rm -rf "$q"
    done
done
# (b) values: aapt2-only syntax -> aapt v1 syntax
#     <id name="x"/>                       -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1)
#     <attr name="android:x" format="..."/> -> <attr name="android:x"/>     (constraintlayout 2.1+)
#     <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction" ...> (material 1.6)
find "${ALL_RES[@]}" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">[[:space:]]*(-?[0-9.]+%p?)[[:space:]]*</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# (c) layouts/menus/...: aapt2 accepts forward references "@id/x" to ids created later with "@+id/x";
#     aapt v1 does not. "@+id/x" means the same id.
find "${ALL_RES[@]}" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
# (d) <declare-styleable> entries <attr name="android:X"/> for framework attrs newer than API 29
#     (androidx.core >= 1.7: android:lStar, API 31) make aapt v1 fail. Remove them here and put their
#     real ids (android.R.attr.X of android-all) back into the generated R arrays after aapt.
"$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > "$W/framework-attrs.txt"
resids strip-fw-attrs "$W/framework-attrs.txt" "$W/readd-fw-attrs.txt" "${ALL_RES[@]}"
# (e) aapt2 <macro name="x">value</macro> + "@macro/x" references (material >= 1.7): inline them.
resids expand-macros "${ALL_RES[@]}"

# ---------------------------------------------------------------- 3. public.xml from the hand R
SWAP=1
if [ -f "$HAND_R" ]; then
    # aapt v1 aborts ("First type is not attr!") unless attr is type 0x01. If the hand R has attr
    # elsewhere (aapt2 numbering, e.g. 0x04), build with 0x01<->that type swapped and swap back after.
    SWAP=$(resids attrtype "$HAND_R")
    # pin the hand-R ids of resources defined by the app itself (library resources fill the remaining
    # slots); PIN_LIBRARY_RESOURCES=1 also pins hand-R entries that name library resources
    PIN_DIRS=("$W/res/app")
    [ "${PIN_LIBRARY_RESOURCES:-0}" = 1 ] && PIN_DIRS=("${ALL_RES[@]}")
    resids public "$W/res/app/values/zz_hand_r_public.xml" "$HAND_R" "$SWAP" "${PIN_DIRS[@]}"
fi

# ---------------------------------------------------------------- 4. aapt
S_ARGS=()
for r in "${ALL_RES[@]}"; do S_ARGS+=(-S "$r"); done   # first -S wins: app, then libraries
A_ARGS=()
[ -d "$APP_ASSETS" ] && A_ARGS+=(-A "$APP_ASSETS")
for a in "${LIB_ASSETS[@]}"; do A_ARGS+=(-A "$a"); done
# No --extra-packages: aapt v1 would write one identical R.java per library package, ~0.5 s each.
# The app's R is generated once and copied into every library package in step 5.
set +e
"$AAPT" package -f -m \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${S_ARGS[@]}" "${A_ARGS[@]}" \
    --auto-add-overlay \
    --output-text-symbols "$W" \
    -J "$W/gen" \
    -F "$W/resources.ap_" >"$W/aapt.log" 2>&1
rc=$?
set -e
if [ $rc -ne 0 ]; then
    grep -i -E 'error' "$W/aapt.log" | sort -u >&2 || true
    die "aapt failed (rc=$rc), full log: $W/aapt.log"
fi
echo "build-res.sh: aapt ok: $W/resources.ap_ ($(grep -c -i warning "$W/aapt.log" || true) warnings in $W/aapt.log)"

# ---------------------------------------------------------------- 5. R classes
if [ "$SWAP" != 1 ]; then
    resids swap-apk "$W/resources.ap_" "$W/resources-swapped.ap_" "$SWAP"
    mv "$W/resources.ap_" "$W/resources-aapt.ap_"
    mv "$W/resources-swapped.ap_" "$W/resources.ap_"
    resids swap-java "$W/gen" "$SWAP"
    resids swap-java "$W/R.txt" "$SWAP" >/dev/null 2>&1 || true
fi
if [ -s "$W/readd-fw-attrs.txt" ]; then
    [ -f "${ANDROID_ALL:-}" ] || die "ANDROID_ALL (the android-all jar) is needed to re-insert $(tr '\n' ' ' < "$W/readd-fw-attrs.txt")"
    resids add-fw-attrs "$W/readd-fw-attrs.txt" "$ANDROID_ALL" "$W/gen"
fi
APP_R=$W/gen/${PKG//.//}/R.java
[ -f "$APP_R" ] || die "aapt did not generate $APP_R"
if [ -f "$HAND_R" ]; then
    if [ "${VERIFY_HAND_R:-strict}" = strict ]; then
        resids verify "$HAND_R" "$APP_R" || die "hand R.java ids differ from the aapt resource table"
    else
        resids verify "$HAND_R" "$APP_R" || echo "build-res.sh: WARNING: hand R.java ids differ" >&2
    fi
fi
# library R classes = the app's R with another package line (all share the one resource table)
for p in $(printf '%s\n' "${LIB_PKGS[@]}" | grep -v -x -F "$PKG" | sort -u); do
    mkdir -p "$GEN/${p//.//}"
    sed "s/^package ${PKG//./\\.};\$/package $p;/" "$APP_R" > "$GEN/${p//.//}/R.java"
done
if [ -f "$HAND_R" ]; then
    mv "$APP_R" "$W/aapt-app-R.java.txt"   # kept for reference; the hand R.java is compiled instead
else
    mkdir -p "$GEN/${PKG//.//}" && cp "$APP_R" "$GEN/${PKG//.//}/R.java"
fi
echo "build-res.sh: R classes for $(printf '%s\n' "${LIB_PKGS[@]}" | grep -v -x -F "$PKG" | sort -u | wc -l) library packages in $GEN"

# ---------------------------------------------------------------- 6. Robolectric test config
# Robolectric 4.18.1 DefaultManifestFactory reads android_merged_manifest, android_resource_apk and
# android_custom_package; the other two keys are what AGP writes and are ignored by 4.18.1.
mkdir -p "$W/merged-assets" "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$W/res/app
android_merged_assets=$W/merged-assets
android_resource_apk=$W/resources.ap_
android_custom_package=$PKG
EOF
echo "build-res.sh: wrote $TARGET/test-classes/com/android/tools/test_config.properties"

#!/usr/bin/env bash
# Prepares the Maven build: the sources that compile (src/main/java and src/test/java less
# excluded-sources.txt), the AARs' classes, R for the app and each library (Debian's aapt), BuildConfig
# and Robolectric's config.
set -euo pipefail
out=$1
gen=$out/generated-sources
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: every file of src/main/java and src/test/java but those on the exclusion list.
rm -rf "$out/src-included" && mkdir -p "$out/src-included"
cp -r src/main/java/. "$out/src-included/"
{ grep -v '^\s*\(#\|$\|test/\)' excluded-sources.txt || true; } | (cd "$out/src-included" && xargs -r rm -f)
# Tests stand on the list as test/<path under src/test/java>.
rm -rf "$out/test-included" && mkdir -p "$out/test-included"
if [ -d src/test/java ]; then cp -r src/test/java/. "$out/test-included/"; fi
{ grep '^test/' excluded-sources.txt || true; } | sed 's#^test/##' | (cd "$out/test-included" && xargs -r rm -f)

# Classes of files that are out of the build now must not linger from an earlier run.
rm -rf "$out/classes/com/renvirix" "$out/test-classes/com" "$out/test-classes/backend"

# 2. Library classes and resources, once per unpacked AAR.
mkdir -p "$out/classes" "$out/libres" "$out/assets"
pkgs=()
resdirs=()
for file in "$out"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$out/aar/$name
  if [ ! -e "$out/libres/$name.done" ]; then
    rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    test -f "$aar/classes.jar" && unzip -qo "$aar/classes.jar" -d "$out/classes"
    for jar in "$aar"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi; done
    if [ -d "$aar/res" ]; then
      rm -rf "$out/libres/$name" && cp -r "$aar/res" "$out/libres/$name"
      # Debian's aapt (API 29) reads an id declared later in another file only in its +id form, and
      # an id in values only as <item type="id">.
      { grep -rl '"@id/' "$out/libres/$name" || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
      { grep -rl '<id name=' "$out/libres/$name" || true; } | xargs -r sed -i 's#<id name=#<item type="id" name=#g'
      # ConstraintLayout 1.1.3 (the one that links here) has no barrierMargin.
      { grep -rl 'app:barrierMargin=' "$out/libres/$name" || true; } | xargs -r sed -i 's#app:barrierMargin="[^"]*"##g'
    fi
    if [ -d "$aar/assets" ]; then cp -r "$aar/assets/." "$out/assets/"; fi
    touch "$out/libres/$name.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  if [ -d "$out/libres/$name" ]; then resdirs+=(-S "$out/libres/$name"); fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$out/assets/"; fi

# 3. R for com.renvirix, com.renvirix.richeditor and every library, and the resource APK.
rm -rf "$gen/r" && mkdir -p "$gen/r"
extra=$(printf '%s\n' com.renvirix.richeditor "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" -A "$out/assets" -I "$framework" --extra-packages "$extra" \
  -F "$out/resources.ap_"

# 4. BuildConfig with the fields that the code reads.
mkdir -p "$gen/buildconfig/com/renvirix"
cat > "$gen/buildconfig/com/renvirix/BuildConfig.java" <<JAVA
package com.renvirix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvirix";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean ADVANCED_PLUS_PLAN = false;
  public static final boolean HIDE_FOX_SERVICES = false;
  public static final boolean HIDE_SSO_LOGIN = false;
  public static final boolean IS_BILDUNGSPORTAL_ENABLED = true;
  public static final boolean IS_MEINWIEN_SSO_ENABLED = true;
  public static final boolean IS_STDPORTAL_SSO_ENABLED = true;
  public static final boolean IS_UNIVENTION_ENABLED = true;
  public static final boolean IS_UNTIS_ENABLED = true;
}
JAVA

# 5. Robolectric reads the manifest and the resource APK that aapt made.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.renvirix
PROPS

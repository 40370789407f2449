#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar into target/classes (jetifying the ones built
# against android.support), then links the app's and the AARs' resources with aapt into
# target/resources.ap_ and R.java, and tells Robolectric where they are.
set -euo pipefail
FRAMEWORK="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
RES_ARGS=()
PACKAGES=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    src="$aar"
    if [[ "$name" == refresh-* ]]; then
      java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$T/aar-x/$name-jetified.aar"
      src="$T/aar-x/$name-jetified.aar"
    fi
    mkdir -p "$dir"
    unzip -q -o "$src" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages com.easy.component:com.wu.media
# The app's R keeps every id; each library package gets a small R whose nested classes extend it,
# so the AARs' getstatic reads resolve through the superclass.
APP_R=$T/generated-sources/r/com/syderia/rec/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
CLASSES=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for pkg in "${PACKAGES[@]}"; do
  case "$pkg" in ""|com.syderia.rec|com.easy.component|com.wu.media) continue;; esac
  out=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $CLASSES; do echo "  public static final class $c extends com.syderia.rec.R.$c {}"; done
    echo "}"
  } > "$out/R.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.syderia.rec
PROPS

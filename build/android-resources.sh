#!/usr/bin/env bash
# Unpacks the aar libraries, compiles the app's and the libraries' resources with aapt into R
# classes and a resource apk, and writes the config Robolectric reads them from.
# Usage (run by Maven in generate-sources): android-resources.sh FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/aar-test-classes $t/generated-sources/r
res=()
for f in $t/aar-files/*.aar $t/aar-test-files/*.aar; do
  [ -e "$f" ] || continue
  d=$t/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  # Test-only libraries go on the test classpath alone.
  case $f in */aar-test-files/*) out=$t/aar-test-classes ;; *) out=$t/classes ;; esac
  # GPUImage's GPU surface is replaced by the stand-in in stubs/.
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' \
      'jp/co/cyberagent/android/gpuimage/PixelBuffer.class'
  done
  # The support-library aars (UCrop's base) and the test libraries only need their classes.
  case $f in */support-*|*/appcompat-v7.aar|*/ucrop.aar|*/aar-test-files/*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
packages=androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.recyclerview:androidx.cardview:com.google.android.material:androidx.coordinatorlayout:androidx.transition:androidx.viewpager2:androidx.vectordrawable:androidx.activity
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$framework" -J $t/generated-sources/r -F $t/app-resources.apk
root=$(pwd)
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$t/app-resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=pe.talrolor.womanhairstylephotoeditor
PROPS

#!/bin/bash
# Unpacks the support AARs' classes into target/classes and makes R.java and the resources apk with Debian's aapt.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/generated-test-resources/com/android/tools
S=""; X=""
for a in $T/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then S="$S -S $d/res"; X="$X:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
# AARs that only the tests use (androidx.test:monitor, which Robolectric brings) go to test-classes
for a in $T/test-aars/*.aar; do
  [ -f $T/aars/${a##*/} ] && continue
  unzip -q -o -p $a classes.jar > $T/t.jar; mkdir -p $T/test-classes; unzip -q -o $T/t.jar -d $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${X#:}
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.teldatra.alias3\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties

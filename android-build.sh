#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the copied AARs, puts their classes in the output
# folder (androidx.test:monitor's in the test output), makes R and the resource package with
# Debian's aapt, and writes the config that Robolectric reads. Arguments: build dir, AAR dir.
set -e
B=$1; A=$2; R=$B/generated-sources/r
mkdir -p $B/classes/com/android/tools $B/test-classes $R $A/x
RES=''; PKGS=''
for a in $A/*.aar; do
  n=$(basename $a .aar); d=$A/x/$n; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  out=$B/classes; [ $n = test-monitor ] && out=$B/test-classes
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $R \
  --extra-packages ${PKGS#:} -F $B/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.seldevia.wordgame\n' \
  $B/resources.ap_ $PWD/src/main/AndroidManifest.xml > $B/classes/com/android/tools/test_config.properties

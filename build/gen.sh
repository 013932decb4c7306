#!/usr/bin/env bash
# Unpacks the AARs and the apklib that copy-dependencies put under target/libs/<scope>: their classes
# go to target/classes (test scope: target/test-classes), the apklib's sources to a source root, and
# aapt makes R for the app and for each library package from all their resources.
set -euo pipefail
t=$PWD/target; x=$t/libs/x; gen=$t/generated-sources
rm -rf "$x" "$gen/r" "$gen/apklib"; mkdir -p "$x" "$gen/r" "$gen/apklib" "$t/classes" "$t/test-classes/com/android/tools"
for a in "$t"/libs/*/*.aar "$t"/libs/*/*.apklib; do
	d=$x/$(basename "$a"); mkdir -p "$d"; (cd "$d" && jar xf "$a")
	case $a in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
	for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
	[ -d "$d/src" ] && cp -r "$d/src/." "$gen/apklib/"
done
res=(); for r in "$x"/*/res; do res+=(-S "$r"); done
pkgs=$(grep -ho 'package="[^"]*"' "$x"/*/AndroidManifest.xml | cut -d'"' -f2 | sort -u | tr '\n' ':')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
	-J "$gen/r" --extra-packages "${pkgs}com.library" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ettelecom\n' \
	"$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

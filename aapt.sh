#!/bin/sh
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied every AAR into target/aars.
#  1. unpacks each AAR; its classes.jar and libs/*.jar go into target/classes (javac and tests see them);
#  2. Debian's aapt links src/main/res + every AAR's res/: R.java for the app and for each library
#     package that has resources (non-empty R.txt), and the resource APK target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where manifest and APK are.
set -eu
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
T=${1:-target}; A=$T/aars
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for a in $A/*.aar; do rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
find $A \( -name classes.jar -o -path '*/libs/*.jar' \) -size +1 | while read -r j; do unzip -qo "$j" -d $T/classes; done
RES=$(find $A -type d -name res -prune ! -empty | sort | sed 's/^/-S /')
PKGS=$(find $A -name R.txt -size +0 | while read -r r; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$r")/AndroidManifest.xml"; done | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS:com.ixrador.commonlibrary" \
  -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_
P=$(pwd)
case $T in /*) R=$T ;; *) R=$P/$T ;; esac
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$R/resources.ap_
android_custom_package=com.ixrador.laizhegou
EOT

#!/bin/bash
# Run by Maven in generate-sources: puts the classes of the Support Library AARs (and, for the tests,
# Robolectric's androidx.test AARs) on the class path, makes R with Debian's aapt from the manifest,
# the app's res and the libraries' res, and tells Robolectric where the app's resources are.
set -e
cd "$(dirname "$0")"
t=target
res=() packages=()
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  out=$t/classes
  case $(basename "$dir") in monitor|espresso-idling-resource) out=$t/test-classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $out
  done
  [ $out = $t/classes ] || continue
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=tech.belmevex.fdmrnameringtone.bollywoodringtones
EOF

#!/usr/bin/env bash
# Build step run by Maven in generate-sources (pom.xml, exec-maven-plugin).
# Unpacks the AARs that Maven resolved (target/aars.txt, in the pom's order) and their jars into
# target/classes, then compiles the app's resources over the libraries' with Debian's aapt into
# R.java (the app's and each library's) and target/resources.ap_, which Robolectric loads through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/assets" "$t/test-classes/com/android/tools"

res=() pkgs=()
IFS=: read -ra aars < "$t/aars.txt" || true   # the file has no final newline
for f in "${aars[@]}"; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null; fi
  done
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/res" ] || continue
  # AARs are written for aapt2; rewrite what this aapt (API 29) rejects.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
    s/<id name=/<item type="id" name=/g; s{<id (name="[^"]*")\s*>\s*</id>}{<item type="id" $1/>}g;
    s{(<attr\b[^>]*name="android:[^>]*)}{$1 =~ s/\s+format="[^"]*"//r}ge;
    s{<dimen name="([^"]*)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  ' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  res+=(-S "$d/res")
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.millsapp.armyfitnesscalculator
PROPS

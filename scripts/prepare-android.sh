#!/bin/sh
# Build step run by Maven in generate-sources: unpacks the aar dependencies that
# copy-dependencies left in target/aars into target/classes (those in target/test-aars into
# target/test-classes), and makes R and the compiled resources (target/res-out/resources.ap_)
# with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/res-out
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/res-out $T/assets
packages=""
resources=""
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*'
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=..> nor a format on a redefined android: attr,
    # nor an @id that a layout declares further down.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resources="$resources -S $dir/res"
  fi
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
# Robolectric's own aars (androidx.test) go to the test classes.
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] && unzip -p "$aar" classes.jar > $T/aar/test.jar && unzip -qo $T/aar/test.jar -d $T/test-classes -x META-INF/MANIFEST.MF
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resources \
  -I /usr/share/android-framework-res/framework-res.apk --min-sdk-version 21 --target-sdk-version 30 \
  --extra-packages "${packages#:}" -J $T/generated-sources/r -F $T/res-out/resources.ap_ \
  --output-text-symbols $T/res-out

#!/bin/bash
# Resource step of the build: puts each unpacked AAR's classes into target/classes and links
# src/main/res (and src/main/assets) with the AARs' resources through Debian's aapt into the R classes and the
# resource package that Robolectric loads (target/app-res.apk).
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar-res
args=()
pkgs=()
for a in $T/aars/*.aar; do
  name=$(basename "$a" .aar)
  [ -d "$T/aars/$name" ] || unzip -qo "$a" -d "$T/aars/$name"
done
for d in $T/aars/*/; do
  name=$(basename "$d")
  if [ -f "$d/classes.jar" ] && [ ! -f "$T/classes/.aar-$name" ]; then
    (cd $T/classes && unzip -qo "../aars/$name/classes.jar" -x 'META-INF/*')
    touch "$T/classes/.aar-$name"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then
      cp -r "$d/res" "$T/aar-res/$name"
      # aapt reads <id name="x"/> in values files only as <item type="id" name="x"/>
      find "$T/aar-res/$name" -path '*values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    fi
    args+=(-S "$T/aar-res/$name")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/app-res.apk

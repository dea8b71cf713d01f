#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path (target/classes),
# builds assets/data.db from src/main/sql/data.sql, and has aapt make R for the app and for each
# library with resources, packing the resource table and assets into target/app.ap_.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/generated-sources/r $t/assets
res=(-S src/main/res) packages=()
for file in $t/aar/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    # aapt rejects <id name="x"/> in values; <item type="id"> says the same.
    sed -i 's|<id name=|<item type="id" name=|g' "$aar"res/values/*.xml
    res+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
rm -f $t/assets/data.db
sqlite3 $t/assets/data.db < src/main/sql/data.sql
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J $t/generated-sources/r --extra-packages "$extra" -A $t/assets -F $t/app.ap_

#!/bin/bash
# Unpacks the AARs that Maven resolved (their classes into target/classes, their res/ for aapt),
# then runs Debian's aapt over the app's manifest and resources: R.java for the app and each AAR
# package, and crm.ap_, the resource apk that Robolectric reads. $1: the build folder (target).
set -e
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/aars $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $(tr ':' '\n' < $t/aars.txt); do
  g=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")   # last part of the group: two AARs share a file name
  d=$t/aars/$g-$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ -s "$d/R.txt" ] && pkgs+=("$p")
done
extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  ${extra:+--extra-packages $extra} -F $t/crm.ap_
# src/main/java holds the app's Manifest class (its own permission) that aapt writes too.
rm -f $t/generated-sources/r/com/bralavan/crm/Manifest.java

#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies put in TARGET/aar-files into TARGET/aars/<name>/ and
# merges their classes.jar (and any libs/*.jar inside them) into TARGET/aar-classes.jar.
set -euo pipefail
target=$1
rm -rf "$target/aars" "$target/merged"
mkdir -p "$target/aars" "$target/merged"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$target/merged" && jar xf "$j")
  done
done
rm -f "$target"/merged/META-INF/MANIFEST.MF "$target"/merged/META-INF/*.SF "$target"/merged/META-INF/*.RSA
jar cf "$target/aar-classes.jar" -C "$target/merged" .

#!/usr/bin/env bash
# Compiles the app's resources with the AARs' ones using Debian's aapt (Android 10's framework as
# -I). Writes R.java for the app and for each library package into OUT/gen, and the compiled
# resources (res.ap_) that Robolectric reads. Usage: aapt.sh ROOT AARS_DIR OUT
set -euo pipefail
root=$1 aars=$2 out=$3
rm -rf "$out/libres" "$out/gen"
mkdir -p "$out/libres" "$out/gen"
res_args=(-S "$root/src/main/res")
packages=(com.chaos.rpc com.fenmemex.map)
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$pkg" in
    # the first commit holds these two R classes, with its own numbers
    androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) ;;
    *) [ -s "$dir/R.txt" ] && packages+=("$pkg") ;;
  esac
  [ -d "$dir/res" ] || continue
  # aapt 1 can't read three forms that newer tools write: fix them in a copy
  cp -r "$dir/res" "$out/libres/$name"
  find "$out/libres/$name" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$out/libres/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$out/libres/$name")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors "${assets[@]}" \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/gen" -F "$out/res.ap_" --extra-packages "$extra"

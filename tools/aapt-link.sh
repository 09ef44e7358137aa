#!/usr/bin/env bash
# Link app + AAR resources with Debian's aapt2 against Debian's framework-res.apk.
# Usage: tools/aapt-link.sh <file with the compile class path> <target dir>
# Writes <target>/res/resources.ap_  (binary resources; Robolectric loads it via test_config.properties)
#        <target>/generated-sources/r/**/R.java  (the app's R and one R per AAR package, same ids)
set -euo pipefail
CPFILE=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$T/aars; FLAT=$T/res/flat; GEN=$T/generated-sources/r
mkdir -p "$AARS" "$FLAT" "$GEN"
rm -rf "$GEN"/*
# public attr names of the framework we link against (for fix-aar-res.py)
export FW_ATTRS=$T/res/framework-attrs.txt
[ -s "$FW_ATTRS" ] || aapt2 dump resources "$FW" | grep -oE '^ *resource 0x[0-9a-f]+ attr/[A-Za-z0-9_]+' | sed 's#.*attr/##' | sort -u > "$FW_ATTRS"
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
pkgs=(); flats=(); assets=()
# class path order: top-level first; overlays: the last one wins, so walk it in reverse
for jar in $(tr ':' '\n' < "$CPFILE" | tac); do
  aar=${jar%.jar}.aar; [ -f "$aar" ] || continue
  name=$(basename "${jar%.jar}"); d=$AARS/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml 'assets/*' R.txt -d "$d" 2>/dev/null || true
    touch "$d/.done"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # an R class only for libraries whose code has one (non-empty R.txt)
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg=$d/R.txt")
  if [ -d "$d/res" ]; then
    if [ ! -f "$FLAT/$name.zip" ]; then
      python3 "$(dirname "$0")/fix-aar-res.py" "$d/res"
      aapt2 compile --dir "$d/res" -o "$FLAT/$name.zip"
    fi
    flats+=(-R "$FLAT/$name.zip")
  fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
rm -f "$FLAT/app.zip"; aapt2 compile --dir src/main/res -o "$FLAT/app.zip"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${flats[@]}" -R "$FLAT/app.zip" \
  --min-sdk-version 24 --target-sdk-version 34 \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) "${assets[@]}" \
  --java "$GEN" --output-text-symbols "$T/res/R.txt" -o "$T/res/resources.ap_"
# library R classes: only the symbols each AAR's R.txt lists, with the ids of this link (as AGP does)
python3 "$(dirname "$0")/gen-lib-r.py" "$T/res/R.txt" "$GEN" $(printf '%s\n' "${pkgs[@]}" | sort -u -t= -k1,1)
echo "aapt-link: linked $(( ${#flats[@]} / 2 )) AAR res dirs; R for $APP_PKG and ${#pkgs[@]} library packages"

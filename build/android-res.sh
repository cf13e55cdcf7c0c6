#!/usr/bin/env bash
# Android resources for the Maven build (see README): unpacks the AARs, puts their classes in
# target/classes, adapts their res/ for aapt v1, and runs aapt to write R.java files and the
# resource apk that Robolectric loads.
# Usage: android-res.sh <basedir> <builddir> <framework-res.apk> [aar:aar:...]
set -euo pipefail
base=$1; out=$2; framework=$3; aars=${4:-}
AAPT=${AAPT:-aapt}
aardir=$out/aars; classes=$out/classes; gen=$out/generated-sources/r
mkdir -p "$aardir" "$classes" "$gen"

unzip_to() {  # $1 = zip, $2 = directory
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# A changed AAR list wipes target/classes, so no stale library classes stay behind.
if [ "$(cat "$aardir/.list" 2>/dev/null)" != "$aars" ]; then
  rm -rf "$classes" "$aardir"; mkdir -p "$classes" "$aardir"
fi

res_args=(); packages=()
IFS=: read -r -a aar_list <<< "$aars"
for aar in "${aar_list[@]}"; do
  [ -n "$aar" ] || continue
  # $M2_REPO/<group path>/<artifact>/<version>/<artifact>-<version>.aar
  version_dir=$(dirname "$aar"); artifact_dir=$(dirname "$version_dir")
  version=$(basename "$version_dir"); artifact=$(basename "$artifact_dir")
  group=$(dirname "$artifact_dir"); group=${group#"${M2_REPO%/}"/}; group=${group//\//.}
  dir=$aardir/${group}_${artifact}_$version
  if [ ! -d "$dir" ]; then
    unzip_to "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip_to "$jar" "$classes"; done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither aapt2's <id name=""/> shorthand, nor a format on android: attrs in a
      # declare-styleable, nor forward @id references, nor percent dimens; each rewrite keeps the
      # resource as it was.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # The old support library's resources clash with androidx.core's: its classes come in alone.
  case "$group" in com.android.support|android.arch.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res"); packages+=("$package")
  fi
done
echo "$aars" > "$aardir/.list"

app_res=$base/src/main/res
# The apk's assets: the libraries' own, then the app's, which win.
rm -rf "$out/assets"; mkdir -p "$out/assets"
for dir in "$aardir"/*/assets "$base/src/main/assets"; do [ -d "$dir" ] && cp -r "$dir"/. "$out/assets"; done
assets=(); [ -n "$(ls -A "$out/assets")" ] && assets=(-A "$out/assets")
extra=(); [ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
run_aapt() {  # $@ = extra -S directories that come before the app's own
  rm -rf "$gen"; mkdir -p "$gen"
  "$AAPT" package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    "$@" -S "$app_res" "${res_args[@]}" -I "$framework" -J "$gen" "${extra[@]}" \
    --output-text-symbols "$out" "${assets[@]}" -F "$out/resources.ap_"
}

# aapt v1 aborts unless type 0x01 is attr or empty. When public.xml pins attr elsewhere, every
# other type gets a pin to a free type id from 0x02 up, read from a first pass without public.xml.
public=$app_res/values/public.xml
if [ -f "$public" ] && grep -q 'type="attr"' "$public" && ! grep -Eq 'type="attr"[^>]*id="0x7f01' "$public"; then
  scratch=$out/res-nopublic; pins=$out/res-typepins/values
  rm -rf "$scratch" "$pins"; mkdir -p "$scratch" "$pins"
  cp -r "$app_res"/. "$scratch"; rm "$scratch/values/public.xml"
  "$AAPT" package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$scratch" \
    "${res_args[@]}" -I "$framework" "${extra[@]}" -F "$out/res-nopublic.ap_"
  used=" $(grep -o 'id="0x7f[0-9a-fA-F]\{2\}' "$public" | cut -c9-10 | sort -u | tr '\n' ' ')"
  pinned=" $(grep -o 'type="[^"]*"' "$public" | cut -d'"' -f2 | sort -u | tr '\n' ' ')"
  next=2
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    "$AAPT" dump resources "$out/res-nopublic.ap_" \
      | sed -n 's/.*spec resource 0x[0-9a-f]* [^:]*:\([^/]*\)\/\([^:]*\):.*/\1 \2/p' \
      | awk '!seen[$1]++' | while read -r type name; do
        case "$pinned" in *" $type "*) continue;; esac
        while case "$used" in *" $(printf '%02x' $next) "*) true;; *) false;; esac; do next=$((next + 1)); done
        printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" $next
        next=$((next + 1))
      done
    echo '</resources>'
  } > "$pins/public.xml"
  run_aapt -S "$out/res-typepins"
else
  run_aapt
fi

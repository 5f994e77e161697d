#!/bin/bash
# Run by exec-maven-plugin (generate-sources). Input: target/aar-files/<scope>/*.aar (dependency:copy-dependencies).
# Lays target/build-src: src/main/java less the files the pom lists as not yet built (symlinks);
# unzips the AARs and puts each classes.jar on the class path (target/classes, or target/test-classes for test scope);
# rewrites the AARs' res/ for Debian's aapt v1; links target/resources.ap_ and R.java; writes Robolectric's test_config.properties.
# usage: android-resources.sh <basedir> <target dir> <framework-res.apk> <excluded sources, whitespace separated>
set -euo pipefail
BASE=$1; T=$2; FW=$3; EXCLUDED=${4:-}
AARS=$T/aars; WORK=$T/aapt; GEN=$T/generated-sources/r; SRC=$T/build-src
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_R_PACKAGE=com.netflix.nfgsdk
mkdir -p "$BASE/src/main/res" "$WORK" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "missing $FW: apt-get install android-framework-res" >&2; exit 1; }
unz() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# sources in the build
rm -rf "$SRC"; mkdir -p "$SRC"
declare -A SKIP=(); for f in $EXCLUDED; do SKIP[$f]=1; done
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while read -r f; do
  [ -n "${SKIP[$f]:-}" ] && continue
  mkdir -p "$SRC/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$SRC/$f"
done

# framework attributes known to aapt (API 29)
FWATTRS=$WORK/framework-attrs.txt
[ -s "$FWATTRS" ] || aapt dump resources "$FW" | grep -E '^ +spec resource 0x[0-9a-f]+ android:attr/' \
  | sed -E 's#.*android:attr/([A-Za-z0-9_]+).*#\1#' | sort -u > "$FWATTRS"

sanitize() {  # $1 = res dir; rewrite aapt2-only constructs so aapt1 can link them
  local r=$1 a
  # API 30+ qualified folders reference framework resources unknown to API 29 aapt: drop them
  find "$r" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$r" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # aapt2 <macro>: inline @macro/NAME references, then drop the definitions
  local mf; mf=$(mktemp)
  grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$r" --include='*.xml' \
    | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' > "$mf" || true
  if [ -s "$mf" ]; then
    awk -F'\t' '{ v=$2; gsub(/[\\&|]/, "\\\\&", v); printf "s|@macro/%s([^A-Za-z0-9_.])|%s\\1|g\n", $1, v }' "$mf" > "$mf.sed"
    for pass in 1 2; do find "$r" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$mf.sed"; done
    find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<macro name="[^"]+">[^<]*</macro>##g'
  fi
  rm -f "$mf" "$mf.sed"
  find "$r" -path '*/layout*/*.xml' -type f -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
  # android: attributes newer than API 29 (e.g. android:lStar): keep the styleable slot under the same
  # R field name (Foo_android_lStar) through a local attr "android_lStar"; drop other uses
  for a in $(grep -rhoE 'android:[A-Za-z0-9_]+' "$r" | sed 's/android://' | sort -u | comm -23 - "$FWATTRS"); do
    grep -rlE "android:$a\b" "$r" | xargs -r sed -i -E \
      -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"float|integer|boolean|color|dimension|reference|string|fraction\"/>#g" \
      -e "s#<item name=\"android:$a\">[^<]*</item>##g" \
      -e "s#[[:space:]]android:$a=\"[^\"]*\"##g"
  done
}

# the AAR set changed (version bump): drop everything derived from the old set
SET=$(cd "$T/aar-files" && ls */*.aar | sort | md5sum | cut -d' ' -f1)
if [ "$(cat "$WORK/aar-set" 2>/dev/null)" != "$SET" ]; then
  rm -rf "$AARS" "$T/classes" "$T/test-classes" "$T/maven-status"
  mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
  echo "$SET" > "$WORK/aar-set"
fi
for f in "$T"/aar-files/*/*.aar; do
  d=$AARS/$(basename "$(dirname "$f")")/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unz "$f" "$d"; }
done

SDIRS=(); ALLPKGS=()
for sd in "$AARS"/*/; do
  sd=${sd%/}; scope=$(basename "$sd")
  if [ "$scope" = test ]; then dest=$T/test-classes; else dest=$T/classes; fi
  for d in "$sd"/*/; do
    d=${d%/}
    if [ ! -f "$d/.prepared" ] || [ ! -f "$dest/.aar-$(basename "$d")" ]; then
      [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$dest"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$dest"; done
      [ -d "$d/res" ] && sanitize "$d/res"
      touch "$d/.prepared" "$dest/.aar-$(basename "$d")"
    fi
    [ -d "$d/res" ] && SDIRS+=(-S "$d/res")
    ALLPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done

# library packages whose compiled classes reference their own R
USED=$(grep -rhoaE '[a-zA-Z0-9_/]+/R\$[a-z]+' "$T/classes" "$T/test-classes" 2>/dev/null | sed -E 's#/R\$[a-z]+$##' | tr / . | sort -u)
EXTRA=()
for p in "${ALLPKGS[@]}"; do grep -qE "^${p//./\\.}\$" <<<"$USED" && EXTRA+=("$p"); done
EXTRA_JOINED=$(IFS=:; echo "${EXTRA[*]}")

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${SDIRS[@]}" "${ASSETS[@]}" \
  -I "$FW" -F "$T/resources.ap_" -J "$GEN" --custom-package "$APP_R_PACKAGE" --extra-packages "$EXTRA_JOINED"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_R_PACKAGE
P
echo "android-resources: $(find "$SRC" -type l | wc -l) sources in the build; R for $APP_R_PACKAGE + ${#EXTRA[@]} library packages"

#!/bin/bash
# Compiles the app's and its libraries' resources with Debian's aapt 1 (run by Maven at
# generate-sources): unpacks each aar's classes into target/classes (test-only aars into
# target/test-classes), makes R.java for every library package, builds target/resources.ap_ and
# the test config through which Robolectric finds them. The app's own R is the checked-in R.java.
set -euo pipefail
REPO="$1"
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ANDROID_ALL="$REPO/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r

unpack() { # aar, classes dir
  local dir=$T/aar-x/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

PACKAGES=""
RES_DIRS=()
for aar in $T/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" $T/classes
  dir=$T/aar-x/$name
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    PACKAGES="$PACKAGES:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
    rm -rf $T/aar-res/$name; cp -r "$dir/res" $T/aar-res/$name
    RES_DIRS+=("$name")
  fi
done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# Rewrites of library res that aapt 1 cannot read as shipped.
for name in "${RES_DIRS[@]}"; do
  res=$T/aar-res/$name
  find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  find "$res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
done
# Material's <macro> entries: drop them and put their values in place of @macro/ references.
MAT=$T/aar-res/$(ls $T/aar-res | grep '^material-' | head -1)
grep -rho '<macro name="[^"]*">[^<]*</macro>' "$MAT" | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#\1 \2#' > $T/macros.txt || true
find "$MAT" -name '*.xml' -print0 | xargs -0 sed -i -E '/<macro name=/d'
sed -E 's@^([^ ]*) (.*)$@s#\@macro/\1(["<])#\2\\1#g@' $T/macros.txt > $T/macros.sed
find "$MAT" -name '*.xml' -print0 | xargs -0 sed -i -E -f $T/macros.sed
# android.R resources of android-all 35 that API 29's framework-res lacks, pinned at their ids.
EXTRA=$T/framework-extra.apk
if [ ! -f $EXTRA ]; then
  X=$T/framework-extra; rm -rf $X; mkdir -p $X/res/values
  aapt dump resources $FRAMEWORK 2>/dev/null | grep -o 'spec resource 0x[0-9a-f]* android:[a-z^-]*/[A-Za-z0-9_.]*' \
    | awk '{print $4}' | sed -e 's/^android://' -e 's/\./_/g' -e 's/^\^attr-private/attr/' > $X/have.txt
  for t in attr color dimen drawable id string integer bool; do
    javap -cp "$ANDROID_ALL" -constants "android.R\$$t" | grep -o 'int [A-Za-z0-9_]* = [0-9-]*' \
      | awk -v t=$t '{printf "%s/%s 0x%08x\n", t, $2, $4}'
  done > $X/all.txt
  awk 'NR==FNR{have[$1]=1;next} !($1 in have)' $X/have.txt $X/all.txt | awk -F'[/ ]' '
    BEGIN { print "<resources>" }
    { print "  <public type=\"" $1 "\" name=\"" $2 "\" id=\"" $3 "\"/>"
      if ($1 == "attr") print "  <attr name=\"" $2 "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
      else if ($1 == "color") print "  <color name=\"" $2 "\">#ff808080</color>"
      else if ($1 == "dimen") print "  <dimen name=\"" $2 "\">0dp</dimen>"
      else if ($1 == "drawable") print "  <drawable name=\"" $2 "\">#00000000</drawable>"
      else if ($1 == "id") print "  <item type=\"id\" name=\"" $2 "\"/>"
      else if ($1 == "string") print "  <string name=\"" $2 "\">" $2 "</string>"
      else if ($1 == "integer") print "  <integer name=\"" $2 "\">0</integer>"
      else if ($1 == "bool") print "  <bool name=\"" $2 "\">false</bool>" }
    END { print "</resources>" }' > $X/res/values/public.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $X/AndroidManifest.xml
  aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -I $FRAMEWORK -F $EXTRA 2>&1 | grep -v 'is beyond type entryCount\|^$' || true
fi

ORDERED=()
for n in "${RES_DIRS[@]}"; do [[ $n == material-* ]] && ORDERED+=(-S $T/aar-res/$n); done
for n in "${RES_DIRS[@]}"; do [[ $n == material-* || $n == core-1* ]] || ORDERED+=(-S $T/aar-res/$n); done
for n in "${RES_DIRS[@]}"; do [[ $n == core-1* ]] && ORDERED+=(-S $T/aar-res/$n); done

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${ORDERED[@]}" \
  -I $FRAMEWORK -I $EXTRA --extra-packages "${PACKAGES#:}" -F $T/resources.ap_ 2>&1 \
  | grep -v 'is beyond type entryCount\|Entry identifier\|Package not found\|^$' >&2 || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
rm -f $T/generated-sources/r/com/calvitix/app/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calvitix.app
PROPS

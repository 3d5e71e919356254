#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR that Maven copied to target/aars and puts the
# classes of its classes.jar in target/classes, which the compile and test class paths hold; copies src/main/java less the files that left-out.txt names into
# target/src, links the resources with Debian's aapt (src/main/res and every unpacked AAR's res/)
# into target/app.apk, writes R for each package whose R the code uses, R2 beside each R that the
# code imports as R2, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
leftout=${1:-left-out.txt}
t=${2:-target}
fw=/usr/share/android-framework-res/framework-res.apk

# 0. AARs: target/aars/NAME.aar unpacks to target/aars/NAME/, its classes to target/aar-classes;
#    each build starts target/classes (and the Kotlin output) anew from those
[ -d $t/aar-classes ] || rm -f $t/aars/*/.unpacked
mkdir -p $t/aar-classes
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/aar-classes
    # aapt2's forms that Debian's aapt reads otherwise: <id name=".."/> in values, a format on a
    # framework attribute in a styleable, an @id/ that only a later @+id/ declares; API 31's
    # android:lStar, which API 29's framework lacks, stands as an attribute of the library's own
    # under the same R field name
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.unpacked"
  fi
done

rm -rf $t/classes $t/kotlin-classes && cp -r $t/aar-classes $t/classes

# 1. sources less left-out.txt (one path a line, then a tab or a space and the reason)
rm -rf $t/src && mkdir -p $t/src
cp -r src/main/java/. $t/src/
if [ -f "$leftout" ]; then
  sed -e 's/[[:space:]].*//' -e '/^$/d' -e '/^#/d' "$leftout" | sed 's#^src/main/java/##' |
    (cd $t/src && xargs -r -d '\n' rm -f --)
fi

srcs=($t/src)
[ -d stubs ] && srcs+=(stubs)

# 2. packages that need an R: each AAR's manifest package, every X of an imported X.R or X.R2, and
#    the package of each file that names R unqualified
pk=$t/r-packages.txt
: > $pk
for m in $t/aars/*/AndroidManifest.xml; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1 >> $pk
done
{ grep -rhoE '^import +[a-z][A-Za-z0-9_.]*\.R2?\b' "${srcs[@]}" || true; } |
  sed -E 's/^import +//; s/\.R2?$//' >> $pk || true
{ grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|mipmap|anim|array|attr|raw|xml|font|bool|integer|plurals|menu|animator)\b' "${srcs[@]}" || true; } |
  xargs -r sed -n -E '1,40s/^package +([A-Za-z0-9_.]+).*/\1/p' >> $pk || true
sort -u $pk -o $pk
sed -i '/^com\.belvazo\.novels$/d' $pk

# 3. aapt
gen=$t/generated-sources/r
rm -rf $gen && mkdir -p $gen
res=()
if [ -d src/main/res ]; then
  # the app's own res, with the same @id/ reading as the AARs' below
  rm -rf $t/res && cp -r src/main/res $t/res
  find $t/res -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S $t/res)
fi
for d in $t/aars/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $fw -J $gen -F $t/app.apk \
  --extra-packages "$(paste -sd: $pk)"

# 4. R2: the same ids as R, under the name the code imports, with each nested name that the code
#    reads from R2 beside the standard ones (R2.Id, R2.StringRes, R2.layout2, ...: a copy of id,
#    string, layout, ...)
aliases=$({ grep -rhoE '\bR2\.([A-Z][A-Za-z0-9_]*|[a-z]+[0-9]+)\.' "${srcs[@]}" || true; } | sed -E 's/^R2\.//; s/\.$//' | sort -u)
{ grep -rhoE '^import +[a-z][A-Za-z0-9_.]*\.R2\b' "${srcs[@]}" || true; } | sed -E 's/^import +//; s/\.R2$//' | sort -u |
while read -r p; do
  d=$gen/${p//.//}
  [ -f $d/R.java ] || continue
  {
    sed -e 's/public final class R {/public final class R2 {/' $d/R.java | sed '$d'
    for a in $aliases; do
      base=$(echo "$a" | sed -E 's/Res$//; s/[0-9]+$//' | tr 'A-Z' 'a-z')
      [ "$base" = plural ] && base=plurals
      awk -v b="$base" -v a="$a" '$0 ~ "^    public static final class " b " \\{" {on=1; sub("class " b " ", "class " a " ")} on {print} on && /^    };?$/ {on=0}' $d/R.java
    done
    echo '}'
  } > $d/R2.java
done

# 5. Robolectric reads the linked APK and the manifest
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belvazo.novels
PROPS

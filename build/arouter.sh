#!/usr/bin/env bash
# Run by Maven in process-classes: ARouter's processor (arouter-compiler, on the class path) reads the
# @Route and @Autowired annotations of the compiled classes, Java and Kotlin alike, and writes the route
# tables and syringes; an Autowired syringe that the project writes itself is kept, not generated.
set -euo pipefail
t=$1 cp=$2
gen=$t/generated-sources/arouter
rm -rf "$gen" && mkdir -p "$gen"
classes=$({ grep -rlE '@(Route|Autowired)\b' "$t/src" || true; } | while read -r f; do
  pkg=$(sed -n -E 's/^package +([A-Za-z0-9_.]+).*/\1/p' "$f" | head -1)
  n=$(basename "${f%.*}")
  case $n in *'$$ARouter$$'*) continue ;; esac
  if [ -f "$t/classes/${pkg//.//}/$n.class" ]; then echo "$pkg.$n"; fi
done | sort -u)
[ -n "$classes" ] || exit 0
javac -proc:only -implicit:none -nowarn -cp "$t/classes:$cp" -processorpath "$cp" -s "$gen" \
  -AAROUTER_MODULE_NAME=app $classes
# keep the project's own syringes
find "$gen" -name '*$$ARouter$$Autowired.java' | while read -r f; do
  own=$t/src/${f#$gen/}
  if [ -f "$own" ] || [ -f "${own%.java}.kt" ]; then rm "$f"; fi
done
files=$(find "$gen" -name '*.java')
[ -z "$files" ] || javac -nowarn -proc:none -d "$t/classes" -cp "$t/classes:$cp" $files
exit 0

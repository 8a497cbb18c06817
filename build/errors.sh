#!/bin/bash
# Whole-tree error command: compiles every source under src/main/java (regardless of staged-sources.txt)
# and prints the number of errors of each file, most first; the full javac output is in target/errors/javac.log.
set -e
B=$(cd "$(dirname "$0")/.." && pwd)
cd "$B"
mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/errors/cp.txt -Dmdep.includeScope=compile >/dev/null
O=$B/target/errors; rm -rf "$O/classes"; mkdir -p "$O/classes"
mkdir -p stubs/libs; find src/main/java stubs/libs -name '*.java' > "$O/files.txt"
javac -d "$O/classes" -encoding UTF-8 --release 17 -nowarn -proc:none -Xmaxerrs 100000 \
  -cp "target/classes:$(cat "$O/cp.txt")" -sourcepath "src/main/java:stubs/libs:target/generated-sources/aapt" \
  @"$O/files.txt" > "$O/javac.log" 2>&1 || true
grep -E '^[^ ].*\.(java|kt):[0-9]+: error:' "$O/javac.log" | sed -E 's/:[0-9]+: error:.*//' | sort | uniq -c | sort -rn
echo "$(grep -c ': error:' "$O/javac.log") errors in $(grep -E '^[^ ].*\.java:[0-9]+: error:' "$O/javac.log" | sed -E 's/:[0-9]+: error:.*//' | sort -u | wc -l) files (target/errors/javac.log)"

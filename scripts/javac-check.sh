#!/usr/bin/env bash
# Developer aid: compiles the given source roots/files (default: all) into /tmp/jc-out and prints errors.
cd "$(dirname "$0")/.."
cp=target/classes:$(cat target/cp.txt)
lombok=$(ls ~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar)
rm -rf /tmp/jc-out; mkdir -p /tmp/jc-out
find "${@:-src/main/java stubs/java target/generated-sources/r}" -name '*.java' > /tmp/jc-files.txt 2>/dev/null
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:full -processorpath "$lombok" -cp "$cp" -d /tmp/jc-out @/tmp/jc-files.txt 2>&1

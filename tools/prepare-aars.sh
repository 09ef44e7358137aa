#!/usr/bin/env bash
# Make every AAR in this project's dependency graph usable by plain Maven:
#  1. strip <type>aar</type> from the AAR poms in the local repo, so every reference is a jar reference;
#  2. for every G:A:V whose jar Maven cannot find, fetch G:A:V:aar and put its classes.jar
#     into the local repo as G/A/V/A-V.jar (an untracked file there counts as locally installed).
# Loops until `mvn dependency:resolve` on the project succeeds. Idempotent; re-run after changing dependencies.
set -euo pipefail
cd "$(dirname "$0")/.."
REPO=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}   # override if settings.xml moves the local repo
WORK=target/prepare-aars; mkdir -p "$WORK"
MVN=(mvn -B ${MAVEN_REPO_LOCAL:+-Dmaven.repo.local=$MAVEN_REPO_LOCAL})
strip_poms() {  # prints how many poms it changed
  local n=0 d f
  for d in "$REPO/androidx" "$REPO/com/google/android" "$REPO/org/robolectric"; do
    [ -d "$d" ] || continue
    for f in $(grep -rl --include='*.pom' '<type>aar</type>' "$d" || true); do
      sed -i 's#<type>aar</type>##g' "$f"; n=$((n+1))
    done
  done; echo $n
}
for pass in $(seq 1 25); do
  strip_poms >/dev/null
  if "${MVN[@]}" dependency:resolve -DincludeScope=test > "$WORK/resolve.log" 2>&1; then
    echo "prepare-aars: dependencies resolve (pass $pass)"; exit 0
  fi
  # poms fetched by this attempt may still say <type>aar</type> (e.g. a version conflict between aar-typed refs): strip, retry
  if [ "$(strip_poms)" != 0 ]; then continue; fi
  missing=$(grep '^\[ERROR\] Failed to execute goal' "$WORK/resolve.log" \
            | grep -E 'could not be resolved|Could not find artifact|was not found' | sed 's/.*for project [^ ]*: //' \
            | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[A-Za-z0-9_.-]+' | sort -u || true)
  if [ -z "$missing" ]; then echo "prepare-aars: resolution failed for another reason:"; grep ERROR "$WORK/resolve.log" | head -20; exit 1; fi
  # fetch the AARs of all missing jars in one Maven run
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>local.prepare</groupId><artifactId>aars</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
    for m in $missing; do IFS=: read -r g a t v <<<"$m"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$WORK/fetch-pom.xml"
  "${MVN[@]}" -f "$WORK/fetch-pom.xml" dependency:resolve > "$WORK/fetch.log" 2>&1 || { echo "prepare-aars: could not fetch some AARs:"; grep ERROR "$WORK/fetch.log" | head; exit 1; }
  n=0
  for m in $missing; do IFS=: read -r g a t v <<<"$m"
    dir="$REPO/${g//.//}/$a/$v"
    unzip -p "$dir/$a-$v.aar" classes.jar > "$dir/$a-$v.jar.tmp" && mv "$dir/$a-$v.jar.tmp" "$dir/$a-$v.jar"; n=$((n+1))
  done
  echo "prepare-aars: pass $pass: installed classes.jar of $n AARs"
done
echo "prepare-aars: gave up after 25 passes"; exit 1

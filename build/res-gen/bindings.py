#!/usr/bin/env python3
"""Parses databinding/*Binding.java: layout, root type, child ids and types, includes."""
import json, os, re, sys
sys.path.insert(0, os.path.dirname(__file__))
from scan import FileModel, resolve
TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
D = '/tmp/res-gen'
os.makedirs(D, exist_ok=True)

DB = TOP + '/src/main/java/com/pelmevex/app251437/databinding'


def method_body(fm, name_re):
    m = re.search(name_re, fm.m)
    if not m: return None, None
    j = fm.m.find('{', m.end())
    depth, k = 0, j
    while k < len(fm.m):
        if fm.m[k] == '{': depth += 1
        elif fm.m[k] == '}':
            depth -= 1
            if depth == 0: break
        k += 1
    return j, k


def parse(path):
    fm = FileModel(path)
    t, m = fm.t, fm.m
    name = os.path.basename(path)[:-5]
    lay = re.search(r'R\.layout\.(\w+)', t)
    res = dict(cls=name, layout=lay.group(1) if lay else None, children=[], includes=[], root=None, rootid=None, problems=[])
    a, b = method_body(fm, r'static\s+' + name + r'\s+bind\s*\(')
    if a is None:
        res['problems'].append('no bind'); return res
    body = t[a:b]
    cur_id = None
    vars_ = {}
    for sm in re.finditer(r'[^;{}]*;', body):
        st = ' '.join(sm.group(0).split())
        im = re.match(r'^(?:final\s+)?id\s*=\s*R\.id\.(\w+)\s*;', st)
        if im: cur_id = im.group(1); continue
        dm = re.match(r'^(?:final\s+)?([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)\s*=\s*(.*);$', st)
        if not dm: continue
        typ, var, expr = dm.group(1), dm.group(2), dm.group(3)
        fm2 = re.search(r'(?:ViewBindings\.findChildViewById|findViewById)\s*\(\s*(?:rootView\s*,\s*)?(id|R\.id\.(\w+))\s*\)', expr)
        if fm2:
            idn = fm2.group(2) or cur_id
            vars_[var] = idn
            res['children'].append((idn, resolve(fm, typ), var))
            continue
        bm = re.match(r'^(\w+Binding)\.bind\s*\(\s*(\w+)\s*\)', expr)
        if bm:
            idn = vars_.get(bm.group(2))
            res['includes'].append((idn, bm.group(1), var))
            continue
        rm = re.match(r'^\(\s*([\w.]+)\s*\)\s*rootView$', expr)
        if rm:
            res['rootvar'] = var
            res['root'] = resolve(fm, rm.group(1))
            continue
    rc = re.search(r'return\s+new\s+' + name + r'\s*\(\s*\(\s*([\w.]+)\s*\)\s*rootView', body)
    if rc: res['root'] = resolve(fm, rc.group(1))
    if not res['root']:
        gm = re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', m)
        if gm: res['root'] = resolve(fm, gm.group(1))
    # children typed View whose var is later cast? keep as is.
    # includes: children entry for that id typed View -> drop (include replaces)
    inc_ids = {i[0] for i in res['includes']}
    res['children'] = [c for c in res['children'] if not (c[0] in inc_ids and c[1] == 'android.view.View')]
    # ids in file not captured
    allids = set(re.findall(r'R\.id\.(\w+)', body))
    got = {c[0] for c in res['children']} | inc_ids
    miss = allids - got
    if miss: res['problems'].append('uncaptured ids: ' + ' '.join(sorted(miss)))
    return res


def main():
    out = {}
    for f in sorted(os.listdir(DB)):
        if f.endswith('Binding.java'):
            r = parse(os.path.join(DB, f))
            out[r['cls']] = r
    json.dump(out, open(os.path.join(D, 'bindings.json'), 'w'), indent=1)
    for r in out.values():
        if r['problems'] or not r['root'] or not r['layout']:
            print(r['cls'], r['layout'], r['root'], r['problems'])
        if r.get('rootvar'):
            print('  rootvar', r['cls'], r['rootvar'])


if __name__ == '__main__':
    main()
